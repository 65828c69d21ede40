// Stand-in for the platform's code rules: a new number at each call.
package kd.bos.servicehelper.coderule;

import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;

public class CodeRuleServiceHelper {

    private static final AtomicLong LAST = new AtomicLong(System.currentTimeMillis());

    public static String getNumber(String entityName, DynamicObject dynamicObject, String orgId) {
        return String.valueOf(LAST.incrementAndGet());
    }
}
