/*
 * Builds a mutable ArrayList holding the given elements in order.
 */
package kd.tsc.tsrbd.common.util;

import java.util.ArrayList;
import java.util.Arrays;

public class Lists {

    public static <E> ArrayList<E> newArrayList(E... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
