// Stand-in for the platform's JSON helper, handing on to Gson; whole numbers stay whole.
package kd.bos.isc.util.misc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

public class Json {

    public static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static Object toObject(String text) {
        return GSON.fromJson(text, Object.class);
    }
}
