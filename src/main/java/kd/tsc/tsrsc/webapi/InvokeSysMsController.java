/*
 * Registers applicants for data sync with a partner tenant and returns the saved keys. It
 * validates the request, loads the enabled partner tenants for the given system and reads the JSON
 * attribute of each one's link configuration. The first configuration whose moka_org_id matches
 * orgId, or whose pwd matches tenantId, picks the partner tenant. One new datasync record with
 * status 10 is then saved per applicant id. Only if that save succeeds are older records for the
 * same tenant and applicants in status 10 or 50 set to 40; otherwise the error messages are
 * returned joined.
 */
package kd.tsc.tsrsc.webapi;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.isc.util.misc.Json;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiRequestBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsrbd.business.domain.CommonDomain;
import kd.tsc.tsrbd.common.util.Lists;
import kd.tsc.tsrsc.webapi.res.SendSysMsgsParam;

/**
 * @description： 系统消息通知
 */
@ApiController(value = "sys", desc = "系统消息通知")
public class InvokeSysMsController implements Serializable {

    private static final long serialVersionUID = 8819235141451920565L;

    private static final Log LOG = LogFactory.getLog(InvokeSysMsController.class);

    @ApiPostMapping(value = "/sendSysMsg", desc = "系统消息通知")
    public CustomApiResult<String> sendSysMsg(@ApiRequestBody(value = "入参") SendSysMsgsParam sendSysMsgsParam) {
        LOG.info("sendSysMsg begin {}", sendSysMsgsParam);
        if (sendSysMsgsParam == null) {
            return CustomApiResult.fail("tsrsc_0001", ResManager.loadKDString("API参数无效,详细见API文档", "ERRORCODE_0001", "tsc-tsrsc-webapi"));
        }
        String sys = sendSysMsgsParam.getSys();
        String tenantId = sendSysMsgsParam.getTenantId();
        String orgId = sendSysMsgsParam.getOrgId();
        String[] applyIds = sendSysMsgsParam.getApplyIds();
        String operName = sendSysMsgsParam.getOperName();
        // Either identifier is enough, because the link-config match below tries orgId against
        // moka_org_id and tenantId against pwd.
        if (HRObjectUtils.isEmpty(tenantId) && HRObjectUtils.isEmpty(orgId)) {
            return CustomApiResult.fail("tsrsc_0001", ResManager.loadKDString("API参数无效,详细见API文档", "ERRORCODE_0001", "tsc-tsrsc-webapi"));
        }
        // A null array fails here too, which keeps the length check below from dereferencing null.
        if (HRObjectUtils.isEmpty(sys) || (applyIds == null || applyIds.length == 0)) {
            return CustomApiResult.fail("tsrsc_0001", ResManager.loadKDString("API参数无效,详细见API文档", "ERRORCODE_0001", "tsc-tsrsc-webapi"));
        }
        // For example, 1000 ids pass and 1001 fail; every id also becomes one code-rule number and
        // one element of an "in" filter.
        if (applyIds.length > 1000) {
            return CustomApiResult.fail("tsrsc_0002", ResManager.loadKDString("申请人ID数量超过1000条", "ERRORCODE_0002", "tsc-tsrsc-webapi"));
        }
        // Only "MK" is accepted, and the partner-tenant query below filters on this same value.
        if (!"MK".equals(sys)) {
            return CustomApiResult.fail("tsrsc_0004", ResManager.loadKDString("无效的生态系统标识", "ERRORCODE_0004", "tsc-tsrsc-webapi"));
        }


        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsrsc_partnertenant");
        DynamicObject[] partnerTenants = serviceHelper.load("number,name,processid,linkconfig", new QFilter[]{
                new QFilter("system", "=", sys),
                new QFilter("enable", "=", "1")
        });
        if (HRArrayUtils.isEmpty(partnerTenants)) {
            return CustomApiResult.fail("tsrsc_0001", ResManager.loadKDString("候选人没有匹配到生态租户", "ERRORCODE_0006", "tsc-tsrsc-webapi"));
        }

        // The set removes duplicates when several partner tenants share one link configuration.
        Set<Long> linkConfigIds = Arrays.stream(partnerTenants).map(dy -> dy.getLong("linkconfig.id")).collect(Collectors.toSet());

        HRBaseServiceHelper linkConfigHelper = new HRBaseServiceHelper("isc_database_link");
        QFilter qFilter = new QFilter("id", "in", linkConfigIds);
        DynamicObject[] linkConfigDys = linkConfigHelper.load("id,attr_e1", new QFilter[]{qFilter});
        // 0 means no configuration matched, and the check further down turns that into a failure.
        long linkConfigId = 0;
        for (DynamicObject linkConfigDy : linkConfigDys) {
            // Rows whose attr_e1 parses to null are skipped; the loop stops at the first match in
            // load order.
            Map<String, Object> fieldMaps = (Map<String, Object>) Json.toObject(linkConfigDy.getString("attr_e1"));
            if (null != fieldMaps) {
                boolean existOrgIdKey = fieldMaps.containsKey("moka_org_id");
                if (existOrgIdKey) {
                    Object mokaOrgId = fieldMaps.get("moka_org_id");
                    // A config with moka_org_id matches on orgId first; if that fails it falls
                    // back to comparing pwd with tenantId, the same test used for configs without
                    // the key.
                    if (null != mokaOrgId && HRStringUtils.equals(orgId, String.valueOf(mokaOrgId))) {
                        linkConfigId = linkConfigDy.getLong("id");
                        break;
                    } else {
                        String apikey = (String) fieldMaps.get("pwd");
                        if (HRStringUtils.equals(apikey, tenantId)) {
                            linkConfigId = linkConfigDy.getLong("id");
                            break;
                        }
                    }
                } else {
                    String apikey = (String) fieldMaps.get("pwd");
                    if (HRStringUtils.equals(apikey, tenantId)) {
                        linkConfigId = linkConfigDy.getLong("id");
                        break;
                    }
                }
            }
        }

        // When several partner tenants share a link configuration, the merge keeps the first, so
        // that tenant receives the records.
        Map<Long, DynamicObject> linkConfigIdToPartnerTenantDyMaps = Arrays.stream(partnerTenants).collect(Collectors.toMap(
                dy -> dy.getLong("linkconfig.id"), Function.identity(), (k1, k2) -> k1));

        long partnerTenantId;
        if (linkConfigId == 0) {
            return CustomApiResult.fail("tsrsc_0001", ResManager.loadKDString("候选人没有匹配到生态租户", "ERRORCODE_0006", "tsc-tsrsc-webapi"));
        } else {
            DynamicObject partnerTenantDy = linkConfigIdToPartnerTenantDyMaps.get(linkConfigId);
            partnerTenantId = partnerTenantDy.getLong("id");
        }

        DynamicObjectCollection collection = new DynamicObjectCollection();
        CommonDomain tsrscDatasyncDomain = new CommonDomain("tsrsc_datasync");
        // This query runs before the save so the new status-10 records created below are not
        // caught by the later update to 40.
        DynamicObject[] existsDataSyncArr = tsrscDatasyncDomain.query("syncstatus", new QFilter[]{
                new QFilter("partnertenant", "=", partnerTenantId),
                new QFilter("applicantionid", "in", applyIds),
                new QFilter("syncstatus", "in", Lists.newArrayList("10", "50"))
        });
        // Each id gets its own record, even a repeated id, with a fresh number from the code rule.
        for (String applyId : applyIds) {
            DynamicObject dataSyncDy = BusinessDataServiceHelper.newDynamicObject("tsrsc_datasync");
            String number = CodeRuleServiceHelper.getNumber("tsrsc_datasync", dataSyncDy, null);
            dataSyncDy.set("number", number);
            dataSyncDy.set("applicantionid", applyId);
            dataSyncDy.set("syncstatus", "10");
            dataSyncDy.set("partnertenant", partnerTenantId);
            dataSyncDy.set("creator", RequestContext.get().getCurrUserId());
            dataSyncDy.set("operatorname", operName);
            dataSyncDy.set("operatormail", sendSysMsgsParam.getOperMail());
            dataSyncDy.set("operatorphone", sendSysMsgsParam.getOperPhone());
            // This stores orgId, which may be empty when the caller was matched by tenantId alone.
            dataSyncDy.set("thirdtenantid", sendSysMsgsParam.getOrgId());
            collection.add(dataSyncDy);
        }
        OperateOption operateOption = OperateOption.create();
        operateOption.setVariableValue("ishasright", "true");
        OperationResult result = OperationServiceHelper.executeOperate("save", "tsrsc_datasync", collection.toArray(new DynamicObject[0]), operateOption);

        // Older records change only after a successful save, so a failed save leaves them as they
        // were.
        if (result.isSuccess()) {
            if (HRArrayUtils.isNotEmpty(existsDataSyncArr)) {
                Arrays.stream(existsDataSyncArr).forEach(dynamicObject -> dynamicObject.set("syncstatus", "40"));
                tsrscDatasyncDomain.update(existsDataSyncArr);
            }

            // The success payload is the string form of the saved primary-key list.
            return CustomApiResult.success(result.getSuccessPkIds().toString());

        } else {
            // Messages are joined with "&" and no trailing separator; for example, errors A and B
            // give "A&B".
            StringBuilder stringBuilder = new StringBuilder();
            List<IOperateInfo> operateInfos = result.getAllErrorOrValidateInfo();
            for (int index = 0; index < operateInfos.size(); index++) {
                stringBuilder.append(operateInfos.get(index).getMessage());
                if (index != operateInfos.size() - 1) {
                    stringBuilder.append("&");
                }
            }
            return CustomApiResult.fail("tsrsc_0006", stringBuilder.toString());
        }
    }

}
