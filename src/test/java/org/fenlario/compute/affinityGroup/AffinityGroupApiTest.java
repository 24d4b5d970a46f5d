/*
 * Runs the affinity group REST jobs against the shared test server with its own records file, plus
 * one deletion sent over the cloud bus. create asserts a 200 and returns the inventory; addVm
 * returns the raw Answer, so tests can check refusals. Each test makes its own group with a
 * distinct name, while the three VMs are shared among tests.
 */
package org.fenlario.compute.affinityGroup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.header.affinitygroup.AffinityGroupDeletionMsg;
import org.fenlario.header.affinitygroup.AffinityGroupUsageVO;
import org.fenlario.header.affinitygroup.AffinityGroupUsageVO_;
import org.fenlario.header.affinitygroup.AffinityGroupVO;
import org.fenlario.header.affinitygroup.AffinityGroupVO_;
import org.fenlario.header.message.MessageReply;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The affinity group jobs, run against the started management server.
 */
public class AffinityGroupApiTest {
    /**
     * VM uuids from the records file; the anti-hard test expects VM1 and VM2 to share a host and
     * VM3 to be elsewhere.
     */
    static final String VM1 = "a9000000000000000000000000000001";
    static final String VM2 = "a9000000000000000000000000000002";
    static final String VM3 = "a9000000000000000000000000000003";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/affinityGroup/records.json");
    }

    /**
     * Built with String.format and no escaping, so name and policy must hold no quotes.
     */
    static JsonObject create(String name, String policy) {
        Answer a = TestServer.call("POST", "/affinity-groups",
                String.format("{\"params\": {\"name\": \"%s\", \"policy\": \"%s\"}}", name, policy));
        assertEquals(200, a.status, a.toString());
        return a.json.getAsJsonObject().getAsJsonObject("inventory");
    }

    static Answer addVm(String group, String vm) {
        // An empty params object is still sent as the body.
        return TestServer.call("POST", "/affinity-groups/" + group + "/vm-instances/" + vm, "{\"params\": {}}");
    }

    @Test
    void createAndQueryGroup() {
        JsonObject inv = create("ag-create", "AFFINITYSOFT");
        assertEquals("AFFINITYSOFT", inv.get("policy").getAsString());
        // A group created over the API is expected to get appliance CUSTOMER although the request
        // does not set it.
        assertEquals("CUSTOMER", inv.get("appliance").getAsString());
        Answer q = TestServer.call("GET", "/affinity-groups/" + inv.get("uuid").getAsString(), null);
        assertEquals(200, q.status, q.toString());
        assertTrue(q.toString().contains("ag-create"), q.toString());
    }

    @Test
    void antiHardRefusesSecondVmOnSameHost() {
        String group = create("ag-anti", "ANTIHARD").get("uuid").getAsString();
        assertEquals(200, addVm(group, VM1).status);
        Answer refused = addVm(group, VM2);
        // An ANTIHARD refusal is expected as status 503.
        assertEquals(503, refused.status, refused.toString());
        Answer other = addVm(group, VM3);
        assertEquals(200, other.status, other.toString());
        // vmUuids must hold only the two accepted VMs, VM1 and VM3; the refused VM2 is not
        // recorded.
        assertEquals(2, other.json.getAsJsonObject().getAsJsonObject("inventory").getAsJsonArray("vmUuids").size());
    }

    @Test
    void removeVmFromGroup() {
        String group = create("ag-remove", "AFFINITYHARD").get("uuid").getAsString();
        assertEquals(200, addVm(group, VM1).status);
        Answer a = TestServer.call("DELETE", "/affinity-groups/" + group + "/vm-instances/" + VM1, null);
        assertEquals(200, a.status, a.toString());
        // After its only VM is removed, the group's vmUuids must be empty.
        assertEquals(0, a.json.getAsJsonObject().getAsJsonObject("inventory").getAsJsonArray("vmUuids").size());
    }

    @Test
    void deleteGroupDropsItsVms() {
        String group = create("ag-delete", "ANTISOFT").get("uuid").getAsString();
        assertEquals(200, addVm(group, VM2).status);
        Answer a = TestServer.call("DELETE", "/affinity-groups/" + group, null);
        assertEquals(200, a.status, a.toString());
        // Deleting a group must also remove its usage rows, which record its VMs.
        assertFalse(Q.New(AffinityGroupVO.class).eq(AffinityGroupVO_.uuid, group).isExists());
        assertFalse(Q.New(AffinityGroupUsageVO.class).eq(AffinityGroupUsageVO_.affinityGroupUuid, group).isExists());
    }

    @Test
    void deletionMessageOverTheBus() {
        String group = create("ag-deletion", "ANTISOFT").get("uuid").getAsString();
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        AffinityGroupDeletionMsg msg = new AffinityGroupDeletionMsg();
        msg.setUuid(group);
        // Routed by the group's uuid to the affinity group service instead of a local service id;
        // bus.call returns the reply.
        bus.makeTargetServiceIdByResourceUuid(msg, AffinityGroupConstant.SERVICE_ID, group);
        MessageReply reply = bus.call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        assertFalse(Q.New(AffinityGroupVO.class).eq(AffinityGroupVO_.uuid, group).isExists());
    }
}
