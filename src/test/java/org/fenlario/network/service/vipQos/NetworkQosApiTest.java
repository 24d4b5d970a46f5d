/*
 * Drives the VIP QoS and VPC shared QoS REST API of one management server, started once for the
 * class from a records file. Each outcome is checked in three places: the REST answers, the
 * database rows and system tags, and the per-router QoS map kept by the VirtualRouterAgent
 * component. Two tests skip REST and call extension points directly, a router post-start flow and
 * a pre-release hook on a VIP, and each waits on a CompletableFuture for up to 30 seconds. Tests
 * share the server, so a VIP set up by one test remains for the others; VIP1 and VIP3 are each
 * used by more than one test.
 */
package org.fenlario.network.service.vipQos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vipQos.VpcSharedQosRefVipVO;
import org.fenlario.header.vipQos.VpcSharedQosRefVipVO_;
import org.fenlario.mevoco.MevocoSystemTags;
import org.fenlario.network.service.vip.PreVipReleaseExtensionPoint;
import org.fenlario.network.service.vip.VipInventory;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterAgent;
import org.fenlario.network.service.virtualrouter.VirtualRouterConstant;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostStartFlowExtensionPoint;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The VIP QoS and VPC shared QoS jobs, run against the started management server.
 */
public class NetworkQosApiTest {
    /**
     * Uuids of the VIPs, the router and the public network. VR is also the vpcUuid of every shared
     * QoS that createSharedQos makes, and it is the router whose QoS map most tests read.
     */
    static final String VIP1 = "11111111111111111111111111111111";
    static final String VIP3 = "33333333333333333333333333333333";
    static final String VIP4 = "44444444444444444444444444444444";
    static final String VR = "b0000000000000000000000000000001";
    static final String PUBLIC_L3 = "a0000000000000000000000000000001";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/networkQos/records.json");
    }

    /**
     * The agent returns, for a router uuid, a map from VIP uuid to the QoS JSON that router holds,
     * which lets the tests check what reached the router.
     */
    static VirtualRouterAgent agent() {
        return Platform.getComponentLoader().getComponent(VirtualRouterAgent.class);
    }

    /**
     * Sends only port and inboundBandwidth: setVipQos(VIP1, 80, 2097152) sends {"params": {"port":
     * 80, "inboundBandwidth": 2097152}}. The Answer is returned unchecked, so the caller decides
     * what to assert.
     */
    static Answer setVipQos(String vip, int port, long inbound) {
        return TestServer.call("PUT", "/vips/" + vip + "/vip-qos",
                String.format("{\"params\": {\"port\": %d, \"inboundBandwidth\": %d}}", port, inbound));
    }

    /**
     * Creates a shared QoS on PUBLIC_L3 for VR with bandwidth 2097152. It fails the test on any
     * status other than 200 and otherwise returns the new uuid from the inventory. Each call makes
     * a new shared QoS, and each test passes its own name.
     */
    static String createSharedQos(String name) {
        Answer a = TestServer.call("POST", "/vips/sharedqos", String.format("{\"params\": {\"name\": \"%s\", "
                + "\"l3NetworkUuid\": \"%s\", \"vpcUuid\": \"%s\", \"bandwidth\": 2097152}}", name, PUBLIC_L3, VR));
        assertEquals(200, a.status, a.toString());
        return a.json.getAsJsonObject().getAsJsonObject("inventory").get("uuid").getAsString();
    }

    @Test
    void setVipQosReachesTheRouter() {
        // Port 80 at 2097152 must appear both in the router's entry for VIP1 and as a
        // VIP_INBOUND_BANDWIDTH tag, so the setting has been pushed to the router and also stored.
        Answer a = setVipQos(VIP1, 80, 2097152);
        assertEquals(200, a.status, a.toString());
        JsonObject onRouter = agent().getVipQos(VR).get(VIP1);
        assertEquals(2097152, onRouter.get("inboundBandwidth").getAsLong());
        assertTrue(MevocoSystemTags.VIP_INBOUND_BANDWIDTH.hasTag(VIP1));
    }

    @Test
    void setVipQosWithoutBandwidthIsRefused() {
        // The body has a port but no bandwidth, and it is refused with 503 and the message about
        // no QoS.
        Answer a = TestServer.call("PUT", "/vips/" + VIP1 + "/vip-qos", "{\"params\": {\"port\": 90}}");
        assertEquals(503, a.status);
        assertTrue(a.toString().contains("no qos about"), a.toString());
    }

    @Test
    void getVipQosListsThePorts() {
        // Port 81 is set first so the GET has a known port to list. The answer is matched as text
        // against "port":81.
        setVipQos(VIP1, 81, 1048576);
        Answer a = TestServer.call("GET", "/vips/" + VIP1 + "/vip-qos", null);
        assertEquals(200, a.status, a.toString());
        assertTrue(a.json.toString().contains("\"port\":81"), a.toString());
    }

    @Test
    void deleteVipQosRemovesThePortAndTheRouterSetting() {
        // The QoS on port 82 is deleted by giving its direction and port as query parameters.
        // After that, the GET must no longer list the port.
        setVipQos(VIP3, 82, 1048576);
        Answer a = TestServer.call("DELETE", "/vips/" + VIP3 + "/vip-qos?direction=in&port=82", null);
        assertEquals(200, a.status, a.toString());
        assertFalse(TestServer.call("GET", "/vips/" + VIP3 + "/vip-qos", null).json.toString().contains("\"port\":82"));
        assertFalse(agent().getVipQos(VR).containsKey(VIP3));
        assertFalse(MevocoSystemTags.VIP_INBOUND_BANDWIDTH.hasTag(VIP3));
    }

    /**
     * Two routers share the public network: the QoS of a VIP is deleted from the router that
     * serves it.
     */
    @Test
    void deleteVipQosReachesTheRouterOfTheVip() {
        String vip = "77777777777777777777777777777777";
        String router = "b0000000000000000000000000000002";
        // The setting must reach the second router first; without that check, a missing entry
        // after the delete would prove nothing.
        assertEquals(200, setVipQos(vip, 83, 1048576).status);
        assertTrue(agent().getVipQos(router).containsKey(vip));
        Answer a = TestServer.call("DELETE", "/vips/" + vip + "/vip-qos?direction=in&port=83", null);
        assertEquals(200, a.status, a.toString());
        assertFalse(agent().getVipQos(router).containsKey(vip));
    }

    @Test
    void createSharedQosNeedsABandwidth() {
        // Every field except bandwidth is given, so the refusal can only come from the missing
        // bandwidth.
        Answer a = TestServer.call("POST", "/vips/sharedqos", String.format("{\"params\": {\"name\": \"nobw\", "
                + "\"l3NetworkUuid\": \"%s\", \"vpcUuid\": \"%s\"}}", PUBLIC_L3, VR));
        assertEquals(503, a.status);
        assertTrue(a.toString().contains("must set Bandwidth"), a.toString());
    }

    @Test
    void createSharedQos() {
        String uuid = createSharedQos("created");
        // Reads the shared QoS back through GET by uuid, which answers with an inventories array
        // even for a single item.
        Answer a = TestServer.call("GET", "/vips/sharedqos/" + uuid, null);
        assertEquals(2097152, a.json.getAsJsonObject().getAsJsonArray("inventories").get(0).getAsJsonObject().get("bandwidth").getAsLong());
    }

    @Test
    void updateSharedQosRenamesIt() {
        String uuid = createSharedQos("before");
        // The rename goes through the actions endpoint under the updateVpcSharedQos key, and the
        // answer carries the renamed inventory.
        Answer a = TestServer.call("PUT", "/vips/sharedqos/" + uuid + "/actions", "{\"updateVpcSharedQos\": {\"name\": \"after\"}}");
        assertEquals("after", a.json.getAsJsonObject().getAsJsonObject("inventory").get("name").getAsString());
    }

    @Test
    void changeSharedQosBandwidth() {
        String uuid = createSharedQos("bandwidth");
        // Bandwidth is changed through its own actions path, from the created 2097152 to 4194304,
        // which is twice that value, and the answer carries the new value.
        Answer a = TestServer.call("POST", "/vips/sharedqos/" + uuid + "/bandwidth/actions", "{\"params\": {\"bandwidth\": 4194304}}");
        assertEquals(4194304, a.json.getAsJsonObject().getAsJsonObject("inventory").get("bandwidth").getAsLong());
    }

    @Test
    void attachVipToSharedQosOnlyOnce() {
        String uuid = createSharedQos("attach");
        String body = "{\"params\": {\"vipUuids\": [\"" + VIP3 + "\"]}}";
        // The first attach must create the ref row that links this shared QoS to VIP3.
        assertEquals(200, TestServer.call("POST", "/vips/sharedqos/" + uuid + "/vips", body).status);
        assertTrue(Q.New(VpcSharedQosRefVipVO.class).eq(VpcSharedQosRefVipVO_.sharedQosUuid, uuid).eq(VpcSharedQosRefVipVO_.vipUuid, VIP3).isExists());
        // The same VIP sent to a second, freshly created shared QoS is refused. Only the message
        // is checked here, not the status.
        Answer again = TestServer.call("POST", "/vips/sharedqos/" + createSharedQos("other") + "/vips", body);
        assertTrue(again.toString().contains("has been attached in another VpcSharedQos"), again.toString());
    }

    @Test
    void detachVipFromSharedQos() {
        String uuid = createSharedQos("detach");
        TestServer.call("POST", "/vips/sharedqos/" + uuid + "/vips", "{\"params\": {\"vipUuids\": [\"" + VIP4 + "\"]}}");
        // Detach takes the VIP uuids as a query parameter. Afterwards no ref row for VIP4 may
        // remain in any shared QoS.
        Answer a = TestServer.call("DELETE", "/vips/sharedqos/" + uuid + "/vips?vipUuids=" + VIP4, null);
        assertEquals(200, a.status, a.toString());
        assertFalse(Q.New(VpcSharedQosRefVipVO.class).eq(VpcSharedQosRefVipVO_.vipUuid, VIP4).isExists());
    }

    @Test
    void querySharedQosByName() {
        String uuid = createSharedQos("queried");
        // Filters with q=name=queried and takes the first match, which is correct only while this
        // test is the only one that creates a shared QoS with that name.
        Answer a = TestServer.call("GET", "/vips/sharedqos?q=name=queried", null);
        assertEquals(uuid, a.json.getAsJsonObject().getAsJsonArray("inventories").get(0).getAsJsonObject().get("uuid").getAsString());
    }

    @Test
    void deleteSharedQos() {
        String uuid = createSharedQos("deleted");
        // After the delete, GET by uuid still answers, but with an empty inventories array.
        assertEquals(200, TestServer.call("DELETE", "/vips/sharedqos/" + uuid, null).status);
        assertEquals(0, TestServer.call("GET", "/vips/sharedqos/" + uuid, null).json.getAsJsonObject().getAsJsonArray("inventories").size());
    }

    /**
     * The router's post-start flow pushes every VIP's QoS tags to it, each VIP with its own class.
     */
    @Test
    void routerStartSyncGivesEachVipItsOwnQosClass() throws Exception {
        // Writes the tags for both VIPs straight to the database at 1048576 each, without the REST
        // call, so whatever reaches the router comes from the flow under test.
        for (String vip : List.of("55555555555555555555555555555555", "66666666666666666666666666666666")) {
            SystemTagCreator creator = MevocoSystemTags.VIP_INBOUND_BANDWIDTH.newSystemTagCreator(vip);
            creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(MevocoSystemTags.VIP_INBOUND_BANDWIDTH_TOKEN, 1048576)));
            creator.create();
        }
        // The flow reads the router from the flow data under the VR key, so it is given a bare
        // inventory with only the uuid and one guest L3 network.
        VirtualRouterVmInventory vr = new VirtualRouterVmInventory();
        vr.setUuid(VR);
        vr.setGuestL3Networks(List.of("a0000000000000000000000000000002"));
        Map<String, Object> data = new HashMap<>();
        data.put(VirtualRouterConstant.Param.VR.toString(), vr);
        // done completes with null on success and with the ErrorCode on error. The 30-second get
        // below therefore returns null only when the flow succeeded, and it throws if the flow
        // never ends.
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        // Only the flow of the first registered post-start extension is run.
        VyosPostStartFlowExtensionPoint ext = Platform.getComponentLoader().getComponent(PluginRegistry.class)
                .getExtensionList(VyosPostStartFlowExtensionPoint.class).get(0);
        FlowChainBuilder.newSimpleFlowChain().then(ext.vyosPostStartFlow()).setData(data)
                .done(() -> done.complete(null)).error(err -> done.complete(err)).start();
        assertEquals(null, done.get(30, TimeUnit.SECONDS));
        Map<String, JsonObject> onRouter = agent().getVipQos(VR);
        // Both VIPs were given the same bandwidth, so different qosClassId values show that each
        // VIP got its own class.
        assertNotEquals(onRouter.get("55555555555555555555555555555555").get("qosClassId").getAsInt(),
                onRouter.get("66666666666666666666666666666666").get("qosClassId").getAsInt());
    }

    @Test
    void vipReleaseDropsItsQosFromTheRouter() throws Exception {
        String vip = "22222222222222222222222222222222";
        // Port 0 at 1048576 gives this VIP a QoS setting for the release to remove. The answer is
        // not checked.
        setVipQos(vip, 0, 1048576);
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        PreVipReleaseExtensionPoint ext = Platform.getComponentLoader().getComponent(PluginRegistry.class)
                .getExtensionList(PreVipReleaseExtensionPoint.class).get(0);
        // The VIP is loaded through the uuid field of ResourceVO and turned into an inventory for
        // the first registered pre-release extension.
        ext.preReleaseServicesOnVip(VipInventory.valueOf(Q.New(VipVO.class).eq(org.fenlario.header.vo.ResourceVO_.uuid, vip).find()),
                new Completion() {
                    @Override
                    public void success() {
                        done.complete(null);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        done.complete(errorCode);
                    }
                });
        // A null result means success() ran. After it, both the router entry and the VIP_QOS_CLASS
        // tag must be gone.
        assertEquals(null, done.get(30, TimeUnit.SECONDS));
        assertFalse(agent().getVipQos(VR).containsKey(vip));
        assertFalse(MevocoSystemTags.VIP_QOS_CLASS.hasTag(vip));
    }
}
