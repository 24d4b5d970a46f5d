/*
 * Runs the host network bonding REST jobs through HostRest in a fixed @Order, because later tests
 * build on earlier ones; for example, deleteBonding reattaches ETH2 to BOND1 after
 * detachNicFromBonding removed it. Each step is checked in the REST answer, in the database
 * records and, where the change reaches the host, in the bonding slaves reported by the
 * KVMHostAgent component. A system property naming a host-facts JSON file is set before
 * HostRest.start.
 */
package org.fenlario.compute.bonding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import com.google.gson.JsonObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.fenlario.compute.host.HostRest;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.pciDevice.PciDevicePassThroughState;
import org.fenlario.pciDevice.PciDeviceVO;

/**
 * The bonding APIs, called over REST from the start: each change is applied by the agent of the
 * bonding's host, then recorded.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HostNetworkBondingBaseTest {
    /**
     * Uuids of records the tests expect: HOST with bond0 (BOND0) and bond1 (BOND1), interfaces
     * eth1 (ETH1) and eth2 (ETH2), and the PCI device that deleteBonding checks.
     */
    static final String HOST = "h6000000000000000000000000000001";
    static final String BOND0 = "b6000000000000000000000000000001";
    static final String BOND1 = "b6000000000000000000000000000002";
    static final String ETH1 = "i6000000000000000000000000000001";
    static final String ETH2 = "i6000000000000000000000000000002";
    static final String PCI = "p6000000000000000000000000000001";

    @BeforeAll
    static void boot() throws Exception {
        System.setProperty("kvm.agent.hostFacts", "src/test/resources/host/agent-host-facts.json");
        HostRest.start();
    }

    private static KVMHostAgent agent() {
        return Platform.getComponentLoader().getComponent(KVMHostAgent.class);
    }

    private static DatabaseFacade dbf() {
        return Platform.getComponentLoader().getComponent(DatabaseFacade.class);
    }

    @Test
    @Order(1)
    void attachNicToBonding() throws Exception {
        // slaveUuids is a list, here with one nic. HostRest.error is expected to be null on
        // success and to hold the message otherwise, so it also serves as the assertion message.
        JsonObject r = HostRest.call("POST", "/bondings/" + BOND0 + "/nics", "{\"params\":{\"slaveUuids\":[\"" + ETH1 + "\"]}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals(ETH1, r.getAsJsonObject("inventory").getAsJsonArray("slaves").get(0).getAsJsonObject().get("uuid").getAsString());
        // The agent must now report eth1 as bond0's only slave, and the record's interface type
        // must become bondingSlave.
        assertEquals(Set.of("eth1"), agent().getBondingSlaves(HOST, "bond0"));
        assertEquals("bondingSlave", dbf().findByUuid(ETH1, HostNetworkInterfaceVO.class).getInterfaceType());
    }

    @Test
    @Order(2)
    void attachNicToUnknownBondingFails() throws Exception {
        // The bonding uuid ending in 404 matches no record; any error passes.
        JsonObject r = HostRest.call("POST", "/bondings/b6000000000000000000000000000404/nics", "{\"params\":{\"slaveUuids\":[\"" + ETH1 + "\"]}}");
        assertNotNull(HostRest.error(r));
    }

    @Test
    @Order(3)
    void detachNicFromBonding() throws Exception {
        // PUT on the nics path detaches: ETH2 leaves BOND1, which ends with no slaves, and ETH2
        // goes back to noMaster with no bonding uuid.
        JsonObject r = HostRest.call("PUT", "/bondings/" + BOND1 + "/nics", "{\"params\":{\"slaveUuids\":[\"" + ETH2 + "\"]}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals(0, r.getAsJsonObject("inventory").getAsJsonArray("slaves").size());
        HostNetworkInterfaceVO eth2 = dbf().findByUuid(ETH2, HostNetworkInterfaceVO.class);
        assertNull(eth2.getBondingUuid());
        assertEquals("noMaster", eth2.getInterfaceType());
    }

    @Test
    @Order(4)
    void updateBonding() throws Exception {
        JsonObject r = HostRest.call("PUT", "/bondings/" + BOND0, "{\"params\":{\"description\":\"uplink\"}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("uplink", r.getAsJsonObject("inventory").get("description").getAsString());
    }

    @Test
    @Order(5)
    void deleteBonding() throws Exception {
        // Reattaches ETH2 so the deletion has a slave to release; this answer is not checked.
        HostRest.call("POST", "/bondings/" + BOND1 + "/nics", "{\"params\":{\"slaveUuids\":[\"" + ETH2 + "\"]}}");
        JsonObject r = HostRest.call("DELETE", "/bondings/" + BOND1, null);
        assertNull(HostRest.error(r), HostRest.error(r));
        // After deletion the bonding record must be gone, the agent must report no bond1 slaves,
        // ETH2 must be unlinked and the PCI device must be Available for pass-through.
        assertNull(dbf().findByUuid(BOND1, HostNetworkBondingVO.class));
        assertTrue(agent().getBondingSlaves(HOST, "bond1").isEmpty());
        assertNull(dbf().findByUuid(ETH2, HostNetworkInterfaceVO.class).getBondingUuid());
        assertEquals(PciDevicePassThroughState.Available, dbf().findByUuid(PCI, PciDeviceVO.class).getPassThroughState());
    }

    /** The facts read after an IP set, a detach and a deletion keep them. */
    @Test
    @Order(6)
    void networkFactsKeepTheChanges() throws Exception {
        // Works on a second host and finds its bonding through the network facts instead of a
        // fixed uuid.
        String host = "/hosts/h6000000000000000000000000000004/networks";
        String bond = HostRest.call("GET", host, null).getAsJsonArray("bondings").get(0).getAsJsonObject().get("uuid").getAsString();
        HostNetworkInterfaceVO eth2 = Q.New(HostNetworkInterfaceVO.class).eq(HostNetworkInterfaceVO_.interfaceName, "eth2")
                .eq(HostNetworkInterfaceVO_.hostUuid, "h6000000000000000000000000000004").find();
        HostRest.call("PUT", "/hosts/nics/i6000000000000000000000000000041/ip", "{\"params\":{\"ipAddress\":\"10.6.0.9\",\"netmask\":\"255.255.0.0\"}}");
        HostRest.call("PUT", "/bondings/" + bond + "/nics", "{\"params\":{\"slaveUuids\":[\"" + eth2.getUuid() + "\"]}}");
        // A fresh read of the facts runs between the changes and the checks, so the checks show
        // that reading the facts did not undo the changes.
        assertNull(HostRest.error(HostRest.call("GET", host, null)));
        assertEquals("10.6.0.9/16", dbf().findByUuid("i6000000000000000000000000000041", HostNetworkInterfaceVO.class).getIpAddresses());
        assertNull(dbf().findByUuid(eth2.getUuid(), HostNetworkInterfaceVO.class).getBondingUuid());
        assertNull(HostRest.error(HostRest.call("DELETE", "/bondings/" + bond, null)));
        // The host's bonding list was read non-empty above and must be empty after this one
        // deletion, so the host had exactly one bonding.
        assertEquals(0, HostRest.call("GET", host, null).getAsJsonArray("bondings").size());
    }
}
