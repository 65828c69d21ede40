/*
 * Wraps one HRBaseServiceHelper bound to the entity name given at construction, so query and
 * update each act on that entity alone by passing their arguments to the helper's load and update.
 */
package kd.tsc.tsrbd.business.domain;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class CommonDomain {

    private final HRBaseServiceHelper serviceHelper;

    public CommonDomain(String entityName) {
        this.serviceHelper = new HRBaseServiceHelper(entityName);
    }

    public DynamicObject[] query(String selectProperties, QFilter[] filters) {
        return serviceHelper.load(selectProperties, filters);
    }

    public void update(DynamicObject[] dynamicObjects) {
        serviceHelper.update(dynamicObjects);
    }
}
