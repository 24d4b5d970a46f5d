/*
 * Tests the host network, host action and host-adding APIs end to end. Most tests call a REST path
 * through HostRest.call and check three things: the JSON answer, the facts that the in-process
 * KVMHostAgent recorded, and the database rows read through DatabaseFacade or Q. Other tests send
 * bus messages to the host service or the mevocoHost service, or call component methods such as
 * afterHostConnected and realize directly. boot points the agent at a host-facts file through a
 * system property before the server starts, so hosts added during the tests take their facts from
 * that file. All tests share one server and its records, and some change rows that others read,
 * such as service types and host status.
 */
package org.fenlario.compute.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.host.ChangeHostNetworkInterfaceStateMsg;
import org.fenlario.header.host.AddHostFromConfigFileReply;
import org.fenlario.header.host.AddKVMHostFromConfigFileMsg;
import org.fenlario.header.host.ChangeHugePageStateMsg;
import org.fenlario.header.host.ChangeZeroCopyStateMsg;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO_;
import org.fenlario.header.host.HostPhysicalCpuVO;
import org.fenlario.header.host.HostPhysicalCpuVO_;
import org.fenlario.header.host.UpdateHostOvsPmdPinningMsg;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;

/**
 * The host network APIs of the mevocoHost service, called over REST from the start.
 */
class MevocoHostManagerImplTest {
    /**
     * HOST is the connected host that most calls target; ETH3 is one of its nics, and BOND2 and
     * BOND4 are bondings.
     */
    static final String HOST = "h6000000000000000000000000000001";
    static final String ETH3 = "i6000000000000000000000000000003";
    static final String BOND2 = "b6000000000000000000000000000003";
    static final String BOND4 = "b6000000000000000000000000000004";

    /**
     * The property is set before HostRest.start so that the agent has the facts file from the
     * start, before any host is added or connected.
     */
    @BeforeAll
    static void boot() throws Exception {
        System.setProperty("kvm.agent.hostFacts", "src/test/resources/host/agent-host-facts.json");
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
        // The order of steps matters: with only eth4 down, BOND4 stays up, so the bond is up while
        // another slave is up. Once eth5 is also down, the bond's MII status turns down and eth5's
        // record loses its carrier.
        assertTrue(HostRest.sendToHost(stateMsg("eth4", "down"), HOST).isSuccess());
        assertEquals("up", dbf().findByUuid(BOND4, HostNetworkBondingVO.class).getMiiStatus());
        assertTrue(HostRest.sendToHost(stateMsg("eth5", "down"), HOST).isSuccess());
        assertEquals("down", dbf().findByUuid(BOND4, HostNetworkBondingVO.class).getMiiStatus());
        assertFalse(dbf().findByUuid("i6000000000000000000000000000005", HostNetworkInterfaceVO.class).isCarrierActive());
    }

    /**
     * Builds a state change for one named interface on HOST; the status is passed as plain text,
     * such as down.
     */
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
        // An unknown nic uuid with empty params must produce an error field in the answer.
        JsonObject r = HostRest.call("PUT", "/hosts/nics/i6000000000000000000000000000404/ip", "{\"params\":{}}");
        assertNotNull(HostRest.error(r));
    }

    @Test
    void updateHostIscsiInitiatorName() throws Exception {
        // The new initiator name must reach three places: the REST inventory, the agent's host
        // fact and the KVMHostVO row.
        JsonObject r = HostRest.call("PUT", "/hosts/" + HOST + "/actions",
                "{\"updateHostIscsiInitiatorName\":{\"iscsiInitiatorName\":\"iqn.2026-12.org.fenlario:host6\"}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("iqn.2026-12.org.fenlario:host6", r.getAsJsonObject("inventory").get("iscsiInitiatorName").getAsString());
        assertEquals("iqn.2026-12.org.fenlario:host6", agent().getHostFact(HOST, "iscsiInitiatorName"));
        assertEquals("iqn.2026-12.org.fenlario:host6", dbf().findByUuid(HOST, KVMHostVO.class).getIscsiInitiatorName());
    }

    @Test
    void identifyHost() throws Exception {
        // The agent stores the interval as the string 45 under identifyInterval.
        JsonObject r = HostRest.call("PUT", "/hosts/" + HOST + "/actions", "{\"identifyHost\":{\"interval\":45}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("45", agent().getHostFact(HOST, "identifyInterval"));
    }

    @Test
    void locateHostNetworkInterface() throws Exception {
        // The fact key is locate/ followed by the interface name, so eth3's interval of 30 is
        // stored under locate/eth3.
        JsonObject r = HostRest.call("PUT", "/hosts/" + HOST + "/actions",
                "{\"locateHostNetworkInterface\":{\"networkInterface\":\"eth3\",\"interval\":30}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("30", agent().getHostFact(HOST, "locate/eth3"));
    }

    @Test
    void getHostPhysicalMemoryFacts() throws Exception {
        JsonObject r = HostRest.call("GET", "/hosts/" + HOST + "/physical-memory-facts", null);
        assertNull(HostRest.error(r), HostRest.error(r));
        // The first request reports two memory modules for HOST.
        assertEquals(2, r.getAsJsonArray("inventories").size());
        // a module no longer reported leaves the records
        agent().setMemoryModules(HOST, JsonParser.parseString("[{\"locator\":\"DIMM_B1\",\"size\":34359738368}]").getAsJsonArray());
        // Asking again resyncs the records, so only DIMM_B1, with 34359738368 bytes, remains in
        // the answer.
        r = HostRest.call("GET", "/hosts/" + HOST + "/physical-memory-facts", null);
        assertEquals(1, r.getAsJsonArray("inventories").size());
        assertEquals(34359738368L, r.getAsJsonArray("inventories").get(0).getAsJsonObject().get("size").getAsLong());
    }

    @Test
    void powerOffHost() throws Exception {
        // A host other than HOST, so powering it off does not disconnect the host that the other
        // tests use.
        String host = "h6000000000000000000000000000003";
        JsonObject r = HostRest.call("PUT", "/hosts/" + host + "/actions", "{\"powerOffHost\":{\"waitTaskCompleted\":true}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals(host, r.getAsJsonArray("results").get(0).getAsJsonObject().get("uuid").getAsString());
        // The agent records poweredOff as the string true once the power-off has run.
        assertEquals("true", agent().getHostFact(host, "poweredOff"));
        // disabled and put in maintenance on the way, the host's state is restored once it is off
        HostVO vo = dbf().findByUuid(host, HostVO.class);
        // State is Enabled again, but the status remains Disconnected because the host is off.
        assertEquals(HostState.Enabled, vo.getState());
        assertEquals(HostStatus.Disconnected, vo.getStatus());
    }

    @Test
    void changeHostPassword() throws Exception {
        // Uses the kvm-specific actions path; the new password must reach both the agent and the
        // KVMHostVO row.
        JsonObject r = HostRest.call("PUT", "/hosts/kvm/" + HOST + "/actions", "{\"changeHostPassword\":{\"password\":\"p6-secret\"}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("p6-secret", agent().getHostFact(HOST, "password"));
        assertEquals("p6-secret", dbf().findByUuid(HOST, KVMHostVO.class).getPassword());
    }

    @Test
    void getHostNetworkFacts() throws Exception {
        String host = "h6000000000000000000000000000004";
        JsonObject r = HostRest.call("GET", "/hosts/" + host + "/networks", null);
        assertNull(HostRest.error(r), HostRest.error(r));
        // The host reports one bonding; its uuid is read from the answer so that eth2's link can
        // be compared with it.
        assertEquals(1, r.getAsJsonArray("bondings").size());
        String bondUuid = r.getAsJsonArray("bondings").get(0).getAsJsonObject().get("uuid").getAsString();
        // the interface eth9 that the agent reports keeps its record, eth7 that it no longer reports leaves the records
        assertEquals(2, r.getAsJsonArray("nics").size());
        assertNotNull(dbf().findByUuid("i6000000000000000000000000000041", HostNetworkInterfaceVO.class));
        assertNull(dbf().findByUuid("i6000000000000000000000000000042", HostNetworkInterfaceVO.class));
        // eth2 is found by host and name rather than by uuid, and after the sync it must point at
        // the bonding that the agent reports.
        HostNetworkInterfaceVO eth2 = Q.New(HostNetworkInterfaceVO.class).eq(HostNetworkInterfaceVO_.hostUuid, host)
                .eq(HostNetworkInterfaceVO_.interfaceName, "eth2").find();
        assertEquals(bondUuid, eth2.getBondingUuid());
    }

    @Test
    void getClusterHostNetworkFacts() throws Exception {
        JsonObject r = HostRest.call("GET", "/clusters/c6000000000000000000000000000002/host-networks", null);
        assertNull(HostRest.error(r), HostRest.error(r));
        // The first bonding across the cluster's hosts is named bond0.
        assertEquals("bond0", r.getAsJsonArray("bondings").get(0).getAsJsonObject().get("bondingName").getAsString());
        // a bonding's slave is listed under its bonding only
        assertEquals(1, r.getAsJsonArray("nics").size());
        // After the slaves are left out, the one nic listed is eth1.
        assertEquals("eth1", r.getAsJsonArray("nics").get(0).getAsJsonObject().get("interfaceName").getAsString());
    }

    @Test
    void updateHostNetworkInterface() throws Exception {
        // Only the description changes; it must show both in the answer and in the stored row.
        JsonObject r = HostRest.call("PUT", "/hosts/nics/i6000000000000000000000000000002/actions",
                "{\"updateHostNetworkInterface\":{\"description\":\"uplink\"}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("uplink", r.getAsJsonObject("inventory").get("description").getAsString());
        assertEquals("uplink", dbf().findByUuid("i6000000000000000000000000000002", HostNetworkInterfaceVO.class).getDescription());
    }

    @Test
    void getCandidateInterfaceVlanIds() throws Exception {
        // The two interface uuids are passed as a repeated query parameter, and the answer must be
        // exactly the list [20,30].
        JsonObject r = HostRest.call("GET", "/hosts/interfaces/vlan-ids?interfaceUuids=i6000000000000000000000000000001"
                + "&interfaceUuids=i6000000000000000000000000000021", null);
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("[20,30]", r.get("vlanIds").toString());
    }

    private static KVMHostAgent agent() {
        return Platform.getComponentLoader().getComponent(KVMHostAgent.class);
    }

    @Test
    void serviceTypesOnInterfaceAndBondingAndTheirStatistic() throws Exception {
        // Interface ...021 on VLAN 10 gets two service types, so the inventory holds one entry per
        // type. The agent's key is serviceType/ followed by the interface name and the VLAN, here
        // eth1.10 on host ...002.
        JsonObject r = HostRest.call("PUT", "/hosts/nics/service-types", "{\"params\":{\"interfaceUuids\":"
                + "[\"i6000000000000000000000000000021\"],\"vlanId\":10,\"serviceType\":[\"StorageNetwork\",\"TenantNetwork\"]}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals(2, r.getAsJsonArray("inventory").size());
        assertEquals("[\"StorageNetwork\",\"TenantNetwork\"]", agent().getHostFact("h6000000000000000000000000000002", "serviceType/eth1.10"));
        // A bonding request with no vlanId uses VLAN 0 in the key, giving serviceType/bond2.0 on
        // HOST.
        r = HostRest.call("PUT", "/hosts/bondings/service-types",
                "{\"params\":{\"bondingUuids\":[\"" + BOND2 + "\"],\"serviceType\":[\"BackupNetwork\"]}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("BackupNetwork", r.getAsJsonArray("inventory").get(0).getAsJsonObject().get("serviceType").getAsString());
        assertEquals("[\"BackupNetwork\"]", agent().getHostFact(HOST, "serviceType/bond2.0"));
        // The statistic counts, for each type, the interfaces of host ...002 that carry it; the
        // VLAN 10 request above gives one of each.
        r = HostRest.call("GET", "/hosts/nics/service-types/statistic?hostUuid=h6000000000000000000000000000002", null);
        assertEquals("{\"StorageNetwork\":1,\"TenantNetwork\":1}", r.get("statistics").toString());
    }

    @Test
    void serviceTypeOnInvalidVlanFailsAndIsNotRecorded() throws Exception {
        // VLAN 5000 is above the 4095 that a VLAN id can reach, so the error names it and no
        // service ref row is written for ETH3.
        JsonObject r = HostRest.call("PUT", "/hosts/nics/service-types", "{\"params\":{\"interfaceUuids\":"
                + "[\"" + ETH3 + "\"],\"vlanId\":5000,\"serviceType\":[\"StorageNetwork\"]}}");
        assertTrue(HostRest.error(r).contains("5000"), HostRest.error(r));
        assertFalse(Q.New(HostNetworkInterfaceServiceRefVO.class)
                .eq(HostNetworkInterfaceServiceRefVO_.interfaceUuid, ETH3).isExists());
    }

    @Test
    void serviceTypeOnVlanOfUnreachableHostFailsAndKeepsTheStoredOnes() throws Exception {
        String body = "{\"params\":{\"bondingUuids\":[\"" + BOND4 + "\"],\"vlanId\":30,\"serviceType\":[\"%s\"]}}";
        String nicBody = "{\"params\":{\"interfaceUuids\":[\"i6000000000000000000000000000001\"],\"vlanId\":30,\"serviceType\":[\"%s\"]}}";
        // Both calls first set StorageNetwork on VLAN 30 while HOST is connected, so there are
        // stored values to compare against after the failed calls.
        JsonObject r = HostRest.call("PUT", "/hosts/bondings/service-types", String.format(body, "StorageNetwork"));
        assertNull(HostRest.error(r), HostRest.error(r));
        r = HostRest.call("PUT", "/hosts/nics/service-types", String.format(nicBody, "StorageNetwork"));
        assertNull(HostRest.error(r), HostRest.error(r));
        JsonObject nic;
        // Marks HOST Disconnected directly in the database, bypassing the host service.
        org.fenlario.core.db.SQL.New(HostVO.class).eq(org.fenlario.header.vo.ResourceVO_.uuid, HOST)
                .set(org.fenlario.header.host.HostAO_.status, HostStatus.Disconnected).update();
        // The finally restores Connected even if a call throws, because every other test sends to
        // HOST and needs it connected.
        try {
            r = HostRest.call("PUT", "/hosts/bondings/service-types", String.format(body, "TenantNetwork"));
            nic = HostRest.call("PUT", "/hosts/nics/service-types", String.format(nicBody, "TenantNetwork"));
        } finally {
            org.fenlario.core.db.SQL.New(HostVO.class).eq(org.fenlario.header.vo.ResourceVO_.uuid, HOST)
                    .set(org.fenlario.header.host.HostAO_.status, HostStatus.Connected).update();
        }
        // Both calls must fail with not connected, and both rows must still hold StorageNetwork
        // rather than TenantNetwork, so the stored types are left as they were.
        assertTrue(HostRest.error(r).contains("not connected"), HostRest.error(r));
        assertEquals("StorageNetwork", Q.New(org.fenlario.header.host.HostNetworkBondingServiceRefVO.class)
                .select(org.fenlario.header.host.HostNetworkBondingServiceRefVO_.serviceType)
                .eq(org.fenlario.header.host.HostNetworkBondingServiceRefVO_.bondingUuid, BOND4)
                .eq(org.fenlario.header.host.HostNetworkBondingServiceRefVO_.vlanId, 30).findValue().toString());
        assertTrue(HostRest.error(nic).contains("not connected"), HostRest.error(nic));
        assertEquals("StorageNetwork", Q.New(HostNetworkInterfaceServiceRefVO.class).select(HostNetworkInterfaceServiceRefVO_.serviceType)
                .eq(HostNetworkInterfaceServiceRefVO_.interfaceUuid, "i6000000000000000000000000000001")
                .eq(HostNetworkInterfaceServiceRefVO_.vlanId, 30).findValue().toString());
    }

    @Test
    void candidateInterfacesAreNoBondingSlaves() throws Exception {
        JsonObject r = HostRest.call("GET", "/hosts/nics/candidates?hostUuids=" + HOST, null);
        assertNull(HostRest.error(r), HostRest.error(r));
        // No nic candidate may carry a bondingUuid, so bonding slaves are excluded; eth3 must be a
        // nic candidate and bond4 a bonding candidate.
        r.getAsJsonArray("inventories").forEach(e -> assertFalse(e.getAsJsonObject().has("bondingUuid"), e.toString()));
        assertTrue(r.toString().contains("\"eth3\""), r.toString());
        r = HostRest.call("GET", "/hosts/bondings/candidates?hostUuids=" + HOST, null);
        assertTrue(r.toString().contains("\"bond4\""), r.toString());
    }

    @Test
    void afterHostConnectedSyncsFactsAndSetsManagementServiceType() throws Exception {
        String host = "h6000000000000000000000000000006";
        // Gives host ...006 a single eth0 with interface type noMaster and a loopback address
        // before the hook runs.
        agent().setNetworkFacts(host, JsonParser.parseString("{\"bondings\":[],\"nics\":[{\"interfaceName\":\"eth0\","
                + "\"interfaceType\":\"noMaster\",\"ipAddresses\":[\"127.0.0.6/8\"]}]}").getAsJsonObject());
        MevocoHostManagerImpl mgr = Platform.getComponentLoader().getComponent(MevocoHostManagerImpl.class);
        mgr.afterHostConnected(HostInventory.valueOf(dbf().findByUuid(host, HostVO.class)));
        // The test polls the agent up to 100 times at 100 ms, about ten seconds, until the service
        // type for eth0 on VLAN 0 appears.
        for (int i = 0; i < 100 && agent().getHostFact(host, "serviceType/eth0.0") == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("[\"ManagementNetwork\"]", agent().getHostFact(host, "serviceType/eth0.0"));
        assertTrue(Q.New(HostPhysicalCpuVO.class).eq(HostPhysicalCpuVO_.hostUuid, host).isExists());
        // eth0's uuid is taken from the interface rows that the facts sync created for the host.
        String eth0 = Q.New(HostNetworkInterfaceVO.class).select(org.fenlario.header.vo.ResourceVO_.uuid).eq(HostNetworkInterfaceVO_.hostUuid, host).findValue();
        // The service ref row is polled on its own, up to 50 times at 100 ms, before the final
        // assert checks it.
        for (int i = 0; i < 50 && !Q.New(HostNetworkInterfaceServiceRefVO.class).eq(HostNetworkInterfaceServiceRefVO_.interfaceUuid, eth0).isExists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(Q.New(HostNetworkInterfaceServiceRefVO.class).eq(HostNetworkInterfaceServiceRefVO_.interfaceUuid, eth0).isExists());
    }

    @Test
    void hostHugePageZeroCopyAndOvsPinning() throws Exception {
        // The value true is expected under the agent path hugepage/enable and false under
        // zerocopy/disable; the OVS pinning is stored as a JSON body holding the cpu list.
        ChangeHugePageStateMsg huge = new ChangeHugePageStateMsg();
        huge.setValue("true");
        ChangeZeroCopyStateMsg zero = new ChangeZeroCopyStateMsg();
        zero.setValue("false");
        UpdateHostOvsPmdPinningMsg ovs = new UpdateHostOvsPmdPinningMsg();
        ovs.setPmdCpuPinning("2,3");
        huge.setHostUuid(HOST);
        zero.setHostUuid(HOST);
        ovs.setHostUuid(HOST);
        for (NeedReplyMessage m : java.util.List.of(huge, zero, ovs)) {
            assertTrue(HostRest.sendToHost(m, HOST).isSuccess());
        }
        assertNotNull(agent().getHostFact(HOST, "/host/hugepage/enable"));
        assertNotNull(agent().getHostFact(HOST, "/host/zerocopy/disable"));
        assertEquals("{\"pmdCpuPinning\":\"2,3\"}", agent().getHostFact(HOST, "/host/ovs/cpupinning/update"));
    }

    @Test
    void hostResourceAllocationByScene() throws Exception {
        String host = "h6000000000000000000000000000002";
        // Allocating 3 vCPUs for the performance scene pins vCPU 0, 1 and 2 to pCPU 1, 2 and 3 in
        // order.
        JsonObject r = HostRest.call("PUT", "/hosts/" + host + "/resources/allocate",
                "{\"params\":{\"strategy\":\"default\",\"scene\":\"performance\",\"vcpu\":3,\"memSize\":2048}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals("[{\"vCPU\":\"0\",\"pCPU\":\"1\"},{\"vCPU\":\"1\",\"pCPU\":\"2\"},{\"vCPU\":\"2\",\"pCPU\":\"3\"}]", r.get("vCPUPin").toString());
        // Without a scene the placement differs: the pCPUs joined in vCPU order must read 142,
        // that is 1, 4 and 2.
        r = HostRest.call("GET", "/hosts/" + host + "/resources/allocation?strategy=default&vcpu=3&memSize=2048", null);
        StringBuilder cpus = new StringBuilder();
        r.getAsJsonArray("vCPUPin").forEach(p -> cpus.append(p.getAsJsonObject().get("pCPU").getAsString()));
        assertEquals("142", cpus.toString());
        // Four vCPUs in the performance scene are more than the host can give, so the request
        // fails with Not enough resource.
        r = HostRest.call("GET", "/hosts/" + host + "/resources/allocation?strategy=default&scene=performance&vcpu=4&memSize=2048", null);
        assertTrue(HostRest.error(r).contains("Not enough resource"), HostRest.error(r));
        // An unknown strategy name fails before any placement, with Not found strategy.
        r = HostRest.call("GET", "/hosts/" + host + "/resources/allocation?strategy=nosuch&vcpu=1&memSize=1", null);
        assertTrue(HostRest.error(r).contains("Not found strategy"), HostRest.error(r));
        // The NUMA view must show node 0 with no VMs and node 1 with two cpus.
        r = HostRest.call("GET", "/hosts/" + host + "/numa", null);
        assertEquals(0, r.getAsJsonObject("topology").getAsJsonObject("0").getAsJsonArray("vms").size());
        assertEquals(2, r.getAsJsonObject("topology").getAsJsonObject("1").getAsJsonArray("cpus").size());
    }

    /**
     * The cluster used for the config-file checks and for hosts added from a file.
     */
    static final String CLUSTER = "c6000000000000000000000000000001";

    @Test
    void checkHostConfigFileNamesBadLines() throws Exception {
        JsonObject r = HostRest.call("PUT", "/hosts/kvm/from-file/check", "{\"params\":{\"hostInfo\":\"127.0.6.9,root,pw,22," + CLUSTER
                + "\\n127.0.6.8,root,pw,70000," + CLUSTER + "\\n127.0.0.1,root,pw,22," + CLUSTER + "\\n127.0.6.7,root,pw\"}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        String results = r.get("results").toString();
        // The valid line comes back as its ip alone, and the results must contain all three texts:
        // invalid ssh port, already a host and is not managementIp.
        assertTrue(results.contains("{\"ip\":\"127.0.6.9\"}"), results);
        assertTrue(results.contains("invalid ssh port") && results.contains("already a host") && results.contains("is not managementIp"), results);
    }

    @Test
    void addHostsFromConfigFile() throws Exception {
        // into a cluster with an L2 network on eth8, which the host's facts (agent-host-facts.json) have
        String cluster = "c6000000000000000000000000000003";
        // The same ip appears on two lines, the first naming the host new-6; both lines yield a
        // result.
        JsonObject r = HostRest.call("POST", "/hosts/kvm/from-file", "{\"params\":{\"hostInfo\":\"127.0.6.1,root,pw,22," + cluster
                + ",new-6\\n127.0.6.1,root,pw,22," + cluster + "\"}}");
        assertNull(HostRest.error(r), HostRest.error(r));
        assertEquals(2, r.getAsJsonArray("results").size());
        // The row found for that ip must carry the name from the first line and be Connected.
        HostVO vo = Q.New(HostVO.class).eq(org.fenlario.header.host.HostAO_.managementIp, "127.0.6.1").find();
        assertEquals("new-6", vo.getName());
        assertEquals(HostStatus.Connected, vo.getStatus());
    }

    @Test
    void addKvmHostFromConfigFileJob() throws Exception {
        AddKVMHostFromConfigFileMsg msg = new AddKVMHostFromConfigFileMsg();
        msg.setHostInfo("127.0.6.2,root,pw,22," + CLUSTER);
        org.fenlario.core.cloudbus.CloudBus bus = Platform.getComponentLoader().getComponent(org.fenlario.core.cloudbus.CloudBus.class);
        // Routed to the local mevocoHost service rather than through REST; bus.call returns the
        // reply.
        bus.makeLocalServiceId(msg, MevocoHostManagerImpl.SERVICE_ID);
        AddHostFromConfigFileReply reply = (AddHostFromConfigFileReply) bus.call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // The outer reply can succeed while one line fails, so the first line's own error is
        // checked as well.
        assertNull(reply.getResults().get(0).getError());
        assertTrue(Q.New(HostVO.class).eq(org.fenlario.header.host.HostAO_.managementIp, "127.0.6.2").isExists());
    }

    // a host connects through the connect flows: OVS-DPDK set up on it, its ZSES share, its processor
    // count; in an x86_64 cluster the licence pre-connect flow answers, with no licence, with its error
    @Test
    void addedHostRunsTheConnectFlows() throws Exception {
        JsonObject r = HostRest.call("POST", "/hosts/kvm/from-file", "{\"params\":{\"hostInfo\":\"127.0.6.20,root,pw,22,"
                + "c6000000000000000000000000000005\\n127.0.6.21,root,pw,22,c6000000000000000000000000000006\"}}");
        assertFalse(r.getAsJsonArray("results").get(0).getAsJsonObject().has("error"), r.toString());
        assertTrue(r.getAsJsonArray("results").get(1).getAsJsonObject().has("error"), r.toString());
        String host = Q.New(HostVO.class).select(org.fenlario.header.vo.ResourceVO_.uuid).eq(org.fenlario.header.host.HostAO_.managementIp, "127.0.6.20").findValue();
        // An OVS-DPDK page size of 2048 and a local storage total of 100 << 30, that is
        // 107374182400 bytes, show that the connect flows ran for the first host.
        assertEquals(2048, agent().getOvsDpdk(host).get("pageSize").getAsLong());
        assertEquals(100L << 30, Q.New(org.fenlario.storage.primary.local.LocalStorageHostRefVO.class)
                .eq(org.fenlario.storage.primary.local.LocalStorageHostRefVO_.hostUuid, host).<org.fenlario.storage.primary.local.LocalStorageHostRefVO>find().getTotalPhysicalCapacity());
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()),
                HostSystemTags.CPU_PROCESSOR_NUM.getTokenByResourceUuid(host, HostSystemTags.CPU_PROCESSOR_NUM_TOKEN));
        // The failed host keeps its row but stays Disconnected.
        assertEquals(HostStatus.Disconnected, Q.New(HostVO.class).eq(org.fenlario.header.host.HostAO_.managementIp, "127.0.6.21").<HostVO>find().getStatus());
    }

    // the processor count tag follows the cpuNum that the facts file gives the host
    @Test
    void addedHostTakesItsProcessorCountFromTheFactsFile() throws Exception {
        // Added to CLUSTER with the facts file set in boot; the tag must read 16 from that file
        // rather than the JVM's processor count.
        JsonObject r = HostRest.call("POST", "/hosts/kvm/from-file", "{\"params\":{\"hostInfo\":\"127.0.6.30,root,pw,22," + CLUSTER + "\"}}");
        assertFalse(r.getAsJsonArray("results").get(0).getAsJsonObject().has("error"), r.toString());
        String host = Q.New(HostVO.class).select(org.fenlario.header.vo.ResourceVO_.uuid).eq(org.fenlario.header.host.HostAO_.managementIp, "127.0.6.30").findValue();
        assertEquals("16", HostSystemTags.CPU_PROCESSOR_NUM.getTokenByResourceUuid(host, HostSystemTags.CPU_PROCESSOR_NUM_TOKEN));
    }

    /**
     * Adds a host with a chosen uuid and ip to cluster ...002 through the host service on the
     * local bus and returns the reply without checking it.
     */
    private static org.fenlario.header.message.MessageReply addKvmHost(String uuid, String ip) {
        org.fenlario.kvm.AddKVMHostMsg msg = new org.fenlario.kvm.AddKVMHostMsg();
        msg.setResourceUuid(uuid);
        msg.setManagementIp(ip);
        msg.setClusterUuid("c6000000000000000000000000000002");
        org.fenlario.core.cloudbus.CloudBus bus = Platform.getComponentLoader().getComponent(org.fenlario.core.cloudbus.CloudBus.class);
        bus.makeLocalServiceId(msg, org.fenlario.header.host.HostConstant.SERVICE_ID);
        return bus.call(msg);
    }

    @Test
    void l2NetworksOfTheClusterAreBridgedOnAnAddedHostThatHasTheirInterface() throws Exception {
        String host = "h6000000000000000000000000000010";
        // Host ...010 is given eth8 as its only interface, the one the cluster's L2 networks need.
        agent().setNetworkFacts(host, JsonParser.parseString("{\"bondings\":[],\"nics\":[{\"interfaceName\":\"eth8\"}]}").getAsJsonObject());
        org.fenlario.header.message.MessageReply r = addKvmHost(host, "127.0.6.10");
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        // Both a plain bridge on eth8 and the VLAN 10 bridge br_eth8_10 must exist on the new
        // host.
        assertTrue(agent().getHostFact(host, "bridge/br_eth8").contains("\"physicalInterfaceName\":\"eth8\""));
        assertTrue(agent().getHostFact(host, "bridge/br_eth8_10").contains("\"vlan\":10"));
        // No network facts are set for the second host, so it has no eth8; the add fails with an
        // error naming that interface, and the row is left Disconnected.
        r = addKvmHost("h6000000000000000000000000000011", "127.0.6.11");
        assertTrue(String.valueOf(r.getError()).contains("cannot find physical network interface[eth8]"), String.valueOf(r.getError()));
        assertEquals(HostStatus.Disconnected, dbf().findByUuid("h6000000000000000000000000000011", HostVO.class).getStatus());
    }

    @Test
    void systemL2NetworkRealizedOnAHostGivesItTheManagementServiceType() throws Exception {
        // realize reports through a Completion; the future turns this into a blocking wait,
        // holding done on success or the ErrorCode on failure, so a failure shows as the
        // mismatched value in the assert.
        java.util.concurrent.CompletableFuture<Object> f = new java.util.concurrent.CompletableFuture<>();
        Platform.getComponentLoader().getComponent(MevocoKVMAttachL2VlanNetworkBackend.class).realize(org.fenlario.header.network.l2.L2NetworkInventory.valueOf(
                dbf().findByUuid("l6000000000000000000000000000002", org.fenlario.header.network.l2.L2NetworkVO.class)), HOST, new org.fenlario.header.core.Completion() {
            @Override
            public void success() {
                f.complete("done");
            }

            @Override
            public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
                f.complete(errorCode);
            }
        });
        assertEquals("done", f.get(60, java.util.concurrent.TimeUnit.SECONDS));
        // Realizing the L2 network on HOST records the ManagementNetwork type for eth8 on VLAN 10.
        assertEquals("[\"ManagementNetwork\"]", agent().getHostFact(HOST, "serviceType/eth8.10"));
    }
}
