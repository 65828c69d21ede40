// Stand-in for the platform's operation service: stores the objects.
package kd.bos.servicehelper.operation;

import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class OperationServiceHelper {

    /**
     * Ignores operationKey and option and only stores the objects; the platform runs the named
     * operation.
     */
    public static OperationResult executeOperate(String operationKey, String entityName, DynamicObject[] dynamicObjects, OperateOption option) {
        try {
            new HRBaseServiceHelper(entityName).update(dynamicObjects);
        } catch (UncheckedIOException e) {
            return new OperationResult(Collections.emptyList(), Collections.singletonList(e::getMessage));
        }
        return new OperationResult(Arrays.stream(dynamicObjects).map(dy -> dy.get("id")).collect(Collectors.toList()), Collections.emptyList());
    }
}
