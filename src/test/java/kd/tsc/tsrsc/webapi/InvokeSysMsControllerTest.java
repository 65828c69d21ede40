/*
 * Runs InvokeSysMsController.sendSysMsg end to end against the file-backed data stubs. Before each
 * test, copySeed copies stubs/data.json to a fresh temp file and points
 * HRBaseServiceHelper.dataFile at it, so every test starts from the same rows and its writes never
 * reach the seed. send builds the request parameter, and datasync reads back tsrsc_datasync rows
 * to check what the call stored.
 */
package kd.tsc.tsrsc.webapi;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsrsc.webapi.res.SendSysMsgsParam;

public class InvokeSysMsControllerTest {

    @Before
    public void copySeed() throws Exception {
        HRBaseServiceHelper.dataFile = Files.write(Files.createTempFile("data", ".json"), Files.readAllBytes(Paths.get("stubs/data.json")));
    }

    @Test
    public void sendSysMsgSavesRecordsAndClosesEarlierOnes() {
        CustomApiResult<String> result = send("key-b", null, "MK", "A1", "A2");
        // Rows written by the call are found by syncstatus 10 and partnertenant 4. The assertions
        // below expect them in saved order, A1 then A2, which holds because the stub's load keeps
        // file order and its update appends.
        DynamicObject[] saved = datasync(new QFilter("syncstatus", "=", "10"), new QFilter("partnertenant", "=", 4L));
        assertEquals("[" + saved[0].get("id") + ", " + saved[1].get("id") + "]", result.getData());
        assertEquals("A1A2", saved[0].get("applicantionid") + "" + saved[1].get("applicantionid"));
        // Seed rows 5 and 6 are expected to end with different statuses, 40 and 20, once the new
        // records are saved.
        assertEquals("40", datasync(new QFilter("id", "=", 5L))[0].get("syncstatus"));
        assertEquals("20", datasync(new QFilter("id", "=", 6L))[0].get("syncstatus"));
    }

    @Test
    public void sendSysMsgPrefersMatchingOrgIdOverPwd() {
        send("key-b", "900", "MK", "A3");
        // With orgId 900, the saved row is expected under partnertenant 3 rather than 4, which the
        // test above gets without an orgId.
        assertEquals(3L, datasync(new QFilter("applicantionid", "=", "A3"))[0].getLong("partnertenant"));
    }

    @Test
    public void sendSysMsgRejectsInvalidRequests() {
        assertEquals("tsrsc_0001", new InvokeSysMsController().sendSysMsg(null).getErrorCode());
        assertEquals("tsrsc_0001", send(null, null, "MK", "A1").getErrorCode());
        assertEquals("tsrsc_0001", send("key-b", null, "MK").getErrorCode());
        assertEquals("tsrsc_0001", send("key-x", null, "MK", "A1").getErrorCode());
        assertEquals("tsrsc_0002", send("key-b", null, "MK", new String[1001]).getErrorCode());
        assertEquals("tsrsc_0004", send("key-b", null, "XX", "A1").getErrorCode());
    }

    private static CustomApiResult<String> send(String tenantId, String orgId, String sys, String... applyIds) {
        SendSysMsgsParam param = new SendSysMsgsParam();
        param.setTenantId(tenantId);
        param.setOrgId(orgId);
        param.setSys(sys);
        param.setApplyIds(applyIds);
        return new InvokeSysMsController().sendSysMsg(param);
    }

    private static DynamicObject[] datasync(QFilter... filters) {
        return new HRBaseServiceHelper("tsrsc_datasync").load("id", filters);
    }
}
