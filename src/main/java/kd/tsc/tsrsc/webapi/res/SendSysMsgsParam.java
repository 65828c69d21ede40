/*
 * A plain serializable request bean for the system-message endpoint, read by the controller
 * through its getters. The controller requires sys and one to 1000 applyIds, plus at least one of
 * tenantId or orgId. operName, operMail and operPhone are copied unchanged onto every datasync
 * record it creates.
 */
package kd.tsc.tsrsc.webapi.res;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;

@ApiModel
public class SendSysMsgsParam implements Serializable {
    private static final long serialVersionUID = 7837008491257966060L;
    /**
     * Compared with the pwd value in a link configuration's JSON when orgId gives no match.
     */
    private String tenantId;
    private String sys;
    private String[] applyIds;
    private String operName;
    private String operMail;
    private String operPhone;
    /**
     * Compared with moka_org_id in the link configuration and stored on each record as
     * thirdtenantid.
     */
    private String orgId;

    public String getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getSys() {
        return this.sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public String[] getApplyIds() {
        return this.applyIds;
    }

    public void setApplyIds(String[] applyIds) {
        this.applyIds = applyIds;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperMail(String operMail) {
        this.operMail = operMail;
    }

    public String getOperMail() {
        return operMail;
    }

    public void setOperPhone(String operPhone) {
        this.operPhone = operPhone;
    }

    public String getOperPhone() {
        return operPhone;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
