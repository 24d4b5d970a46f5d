package org.fenlario.compute.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import com.google.gson.JsonObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.host.ChangeHostNetworkInterfaceStateMsg;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

/**
 * The host network APIs of the mevocoHost service, called over REST from the start.
 */
class MevocoHostManagerImplTest {
    static final String HOST = "h6000000000000000000000000000001";
    static final String ETH3 = "i6000000000000000000000000000003";
    static final String BOND2 = "b6000000000000000000000000000003";
    static final String BOND4 = "b6000000000000000000000000000004";

    @BeforeAll
    static void boot() throws Exception {
        HostRest.start();
    }

    @Test
    void setIpOnHostNetworkInterface() throws Exception {
        JsonObject r = HostRest.call("PUT", "/hosts/nics/" + ETH3 + "/ip",
                "{\"params\":{\"ipAddress\":\"192.168.6.10\",\"netmask\":\"255.255.255.0\"}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("192.168.6.10/24", r.getAsJsonObject("inventory").get("ipAddresses").getAsString());
        KVMHostAgent agent = Platform.getComponentLoader().getComponent(KVMHostAgent.class);
        assertEquals("192.168.6.10/255.255.255.0", agent.getInterfaceIp(HOST, "eth3"));
    }

    @Test
    void setIpOnHostNetworkBonding() throws Exception {
        JsonObject r = HostRest.call("PUT", "/hosts/bondings/" + BOND2 + "/ip",
                "{\"params\":{\"ipAddress\":\"192.168.7.10\",\"netmask\":\"255.255.0.0\"}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("192.168.7.10/16", r.getAsJsonObject("inventory").get("ipAddresses").getAsString());
        KVMHostAgent agent = Platform.getComponentLoader().getComponent(KVMHostAgent.class);
        assertEquals("192.168.7.10/255.255.0.0", agent.getInterfaceIp(HOST, "bond2"));
    }

    @Test
    void changeHostNetworkInterfaceState() throws Exception {
        assertTrue(HostRest.sendToHost(stateMsg("eth4", "down"), HOST).isSuccess());
        assertEquals("up", dbf().findByUuid(BOND4, HostNetworkBondingVO.class).getMiiStatus());
        assertTrue(HostRest.sendToHost(stateMsg("eth5", "down"), HOST).isSuccess());
        assertEquals("down", dbf().findByUuid(BOND4, HostNetworkBondingVO.class).getMiiStatus());
        assertFalse(dbf().findByUuid("i6000000000000000000000000000005", HostNetworkInterfaceVO.class).isCarrierActive());
    }

    private static ChangeHostNetworkInterfaceStateMsg stateMsg(String interfaceName, String status) {
        ChangeHostNetworkInterfaceStateMsg msg = new ChangeHostNetworkInterfaceStateMsg();
        msg.setHostUuid(HOST);
        msg.setInterfaceName(interfaceName);
        msg.setInterfaceStatus(status);
        return msg;
    }

    private static DatabaseFacade dbf() {
        return Platform.getComponentLoader().getComponent(DatabaseFacade.class);
    }

    @Test
    void setIpOnUnknownInterfaceFails() throws Exception {
        JsonObject r = HostRest.call("PUT", "/hosts/nics/i6000000000000000000000000000404/ip", "{\"params\":{}}");
        assertNotNull(HostRest.error(r));
    }

    @Test
    void updateHostIscsiInitiatorName() throws Exception {
        JsonObject r = HostRest.call("PUT", "/hosts/" + HOST + "/actions",
                "{\"updateHostIscsiInitiatorName\":{\"iscsiInitiatorName\":\"iqn.2026-12.org.fenlario:host6\"}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("iqn.2026-12.org.fenlario:host6", r.getAsJsonObject("inventory").get("iscsiInitiatorName").getAsString());
        assertEquals("iqn.2026-12.org.fenlario:host6", agent().getHostFact(HOST, "iscsiInitiatorName"));
        assertEquals("iqn.2026-12.org.fenlario:host6", dbf().findByUuid(HOST, KVMHostVO.class).getIscsiInitiatorName());
    }

    @Test
    void identifyHost() throws Exception {
        JsonObject r = HostRest.call("PUT", "/hosts/" + HOST + "/actions", "{\"identifyHost\":{\"interval\":45}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("45", agent().getHostFact(HOST, "identifyInterval"));
    }

    @Test
    void locateHostNetworkInterface() throws Exception {
        JsonObject r = HostRest.call("PUT", "/hosts/" + HOST + "/actions",
                "{\"locateHostNetworkInterface\":{\"networkInterface\":\"eth3\",\"interval\":30}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("30", agent().getHostFact(HOST, "locate/eth3"));
    }

    @Test
    void getCandidateInterfaceVlanIds() throws Exception {
        agent().setInterfaceVlanIds(HOST, "eth1", Set.of(10, 20, 30));
        agent().setInterfaceVlanIds("h6000000000000000000000000000002", "eth1", Set.of(20, 30, 40));
        JsonObject r = HostRest.call("GET", "/hosts/interfaces/vlan-ids?interfaceUuids=i6000000000000000000000000000001"
                + "&interfaceUuids=i6000000000000000000000000000021", null);
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("[20,30]", r.get("vlanIds").toString());
    }

    private static KVMHostAgent agent() {
        return Platform.getComponentLoader().getComponent(KVMHostAgent.class);
    }
}
