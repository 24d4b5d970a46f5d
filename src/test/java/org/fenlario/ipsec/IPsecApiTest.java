/*
 * Tests IPsec connection creation and deletion over REST against a server started once from the
 * ipsec records. It checks the database through DatabaseFacade and Q, and checks the connections
 * that the VirtualRouterAgent component holds for each router. VIP1 is expected to be served by
 * router VR, and VIP2 by no router.
 */
package org.fenlario.ipsec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.network.service.virtualrouter.VirtualRouterAgent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The IPsec connection jobs, run against the started management server.
 */
public class IPsecApiTest {
    static final String VR = "e1000000000000000000000000000001";
    static final String VIP1 = "e2000000000000000000000000000001";
    static final String VIP2 = "e2000000000000000000000000000002";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/ipsec/records.json");
    }

    static VirtualRouterAgent agent() {
        // The tests inspect this component's per-router map of connections, keyed by connection
        // uuid.
        return Platform.getComponentLoader().getComponent(VirtualRouterAgent.class);
    }

    static DatabaseFacade dbf() {
        return Platform.getComponentLoader().getComponent(DatabaseFacade.class);
    }

    static Answer create(String vip) {
        // Every connection gets the same name, peer and key; only the VIP changes.
        return TestServer.call("POST", "/ipsec", String.format(
                "{\"params\":{\"name\":\"to-branch\",\"vipUuid\":\"%s\",\"peerAddress\":\"203.0.113.7\",\"authKey\":\"secret\"}}", vip));
    }

    @Test
    void createThenDeleteConnection() {
        Answer a = create(VIP1);
        assertEquals(200, a.status, a.toString());
        // The new connection's uuid comes from the reply's inventory and is used both to check the
        // agent and to delete the connection.
        String uuid = a.json.getAsJsonObject().getAsJsonObject("inventory").get("uuid").getAsString();
        assertEquals(VIP1, a.json.getAsJsonObject().getAsJsonObject("inventory").get("vipUuid").getAsString());
        // Creating the connection must also hand it to router VR.
        assertTrue(agent().getIPsecConnections(VR).containsKey(uuid));

        a = TestServer.call("DELETE", "/ipsec/" + uuid, null);
        assertEquals(200, a.status, a.toString());
        // After deletion, neither the database row nor the router's entry may remain.
        assertNull(dbf().findByUuid(uuid, IPsecConnectionVO.class));
        assertTrue(!agent().getIPsecConnections(VR).containsKey(uuid));
    }

    @Test
    void createOnVipWithoutRouterFailsAndRecordsNothing() {
        Answer a = create(VIP2);
        // The create must answer 503 with the routing message, and no connection row may exist for
        // VIP2 afterwards, so a failed create records nothing.
        assertEquals(503, a.status, a.toString());
        assertTrue(a.toString().contains("not served by any virtual router"), a.toString());
        assertEquals(0L, Q.New(IPsecConnectionVO.class).eq(IPsecConnectionVO_.vipUuid, VIP2).count());
    }
}
