/*
 * Checks the VM scheduling rule group API end to end. The server starts once from the vmScheduling
 * records; each test drives it over REST (or, for rollback, with a bus message) and checks results
 * by querying the database through Q. All tests share that one server and database, so the
 * membership tests use separate groups: G1 for add and detach, G2 for rollback, and G3 for
 * deletion. The rename also uses G2 but changes only its name.
 */
package org.fenlario.compute.vmscheduling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.header.affinitygroup.AffinityGroupVO;
import org.fenlario.header.affinitygroup.AffinityGroupVO_;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupRefVO;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupRefVO_;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupVO;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupVO_;
import org.fenlario.header.vmscheduling.VmSchedulingRuleRollbackMsg;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The VM scheduling rule group jobs, run against the started management server.
 */
public class VmSchedulingRuleGroupApiTest {
    /**
     * Ids of one VM, three rule groups and one affinity rule; the tests expect these records to be
     * in the started server.
     */
    static final String VM = "a7000000000000000000000000000001";
    static final String G1 = "a6000000000000000000000000000001";
    static final String G2 = "a6000000000000000000000000000002";
    static final String G3 = "a6000000000000000000000000000003";
    static final String RULE = "a5000000000000000000000000000001";

    @BeforeAll
    static void start() {
        // Runs once before any test; the path resolves against the working directory.
        TestServer.start("src/test/resources/vmScheduling/records.json");
    }

    static boolean inGroup(String group) {
        // True when a reference row links VM to the given group, which means the VM is a member.
        return Q.New(VmSchedulingRuleGroupRefVO.class).eq(VmSchedulingRuleGroupRefVO_.vmUuid, VM)
                .eq(VmSchedulingRuleGroupRefVO_.vmGroupUuid, group).isExists();
    }

    @Test
    void addThenDetachVm() {
        Answer a = TestServer.call("POST", "/vm-scheduling-rule-groups/" + G1 + "/vm-instances/" + VM, "{\"params\": {}}");
        assertEquals(200, a.status, a.toString());
        assertTrue(inGroup(G1));
        // Adding the same VM to the same group a second time is refused, and the repeated POST
        // must answer 503.
        Answer again = TestServer.call("POST", "/vm-scheduling-rule-groups/" + G1 + "/vm-instances/" + VM, "{\"params\": {}}");
        assertEquals(503, again.status, again.toString());
        // The DELETE carries no body. Afterwards no reference row may remain.
        Answer d = TestServer.call("DELETE", "/vm-scheduling-rule-groups/" + G1 + "/vm-instances/" + VM, null);
        assertEquals(200, d.status, d.toString());
        assertFalse(inGroup(G1));
    }

    @Test
    void updateGroupName() {
        Answer a = TestServer.call("PUT", "/vm-scheduling-rule-groups/" + G2 + "/actions",
                "{\"updateVmSchedulingRuleGroup\": {\"name\": \"renamed\"}}");
        assertEquals(200, a.status, a.toString());
        // The reply's inventory must already carry the new name.
        assertEquals("renamed", a.json.getAsJsonObject().getAsJsonObject("inventory").get("name").getAsString());
    }

    @Test
    void deleteGroupDeletesItsRules() {
        Answer a = TestServer.call("DELETE", "/vm-scheduling-rule-groups/" + G3, null);
        assertEquals(200, a.status, a.toString());
        // Deleting the group must remove both the group row and the affinity group row with the
        // RULE id, so the group's rules go with it.
        assertFalse(Q.New(VmSchedulingRuleGroupVO.class).eq(VmSchedulingRuleGroupVO_.uuid, G3).isExists());
        assertFalse(Q.New(AffinityGroupVO.class).eq(AffinityGroupVO_.uuid, RULE).isExists());
    }

    @Test
    void rollbackTakesVmOut() {
        // The VM is first put into G2 over REST, so the rollback has a membership to undo.
        Answer a = TestServer.call("POST", "/vm-scheduling-rule-groups/" + G2 + "/vm-instances/" + VM, "{\"params\": {}}");
        assertEquals(200, a.status, a.toString());
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        VmSchedulingRuleRollbackMsg msg = new VmSchedulingRuleRollbackMsg();
        msg.setVmGroupUuid(G2);
        msg.setVmUuid(VM);
        // The message goes to the local rule-group service, and bus.call blocks until its reply
        // arrives.
        bus.makeLocalServiceId(msg, VmSchedulingRuleGroupConstant.SERVICE_ID);
        MessageReply reply = bus.call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // A successful rollback removes the reference row.
        assertFalse(inGroup(G2));
    }
}
