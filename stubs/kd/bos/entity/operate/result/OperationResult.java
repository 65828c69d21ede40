// Stand-in for the platform's operation result.
package kd.bos.entity.operate.result;

import java.util.List;

public class OperationResult {

    private final List<Object> successPkIds;
    private final List<IOperateInfo> allErrorOrValidateInfo;

    public OperationResult(List<Object> successPkIds, List<IOperateInfo> allErrorOrValidateInfo) {
        this.successPkIds = successPkIds;
        this.allErrorOrValidateInfo = allErrorOrValidateInfo;
    }

    public boolean isSuccess() {
        return allErrorOrValidateInfo.isEmpty();
    }

    public List<Object> getSuccessPkIds() {
        return successPkIds;
    }

    public List<IOperateInfo> getAllErrorOrValidateInfo() {
        return allErrorOrValidateInfo;
    }
}
