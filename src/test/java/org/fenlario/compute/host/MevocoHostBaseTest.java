/*
 * Drives one KVM host through the host bus and checks both each reply and the state that the
 * in-process KVMHostAgent recorded for that host. Each test builds one or more host messages,
 * sends them with send or ok, and reads back the agent's volumes, host facts or VM settings. send
 * and ok route a message to the host service by the host's uuid and wait up to sixty seconds for
 * the reply. The server starts once for the whole class, so all tests share the host records and
 * the agent's state. Several tests touch the same volume path, and no test sets an order.
 */
package org.fenlario.compute.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.sriov.EthernetVfPciDeviceVO;
import org.fenlario.header.sriov.EthernetVfStatus;
import org.fenlario.header.host.BlockStreamVolumeMsg;
import org.fenlario.header.host.ChangeVmEmulatorPinningMsg;
import org.fenlario.header.host.CheckMountDomainMsg;
import org.fenlario.header.host.CheckMountDomainReply;
import org.fenlario.header.host.CheckVmVolumesMsg;
import org.fenlario.header.host.DeleteVolumeQosOnKVMHostMsg;
import org.fenlario.header.host.GetHostPhysicalCpuFactsMsg;
import org.fenlario.header.host.GetHostPhysicalCpuFactsReply;
import org.fenlario.header.host.GetVolumeQosOnKVMHostMsg;
import org.fenlario.header.host.GetVolumeQosOnKVMHostReply;
import org.fenlario.header.host.InitQgaZWatchMonitorMsg;
import org.fenlario.header.host.SetBridgeRouterPortMsg;
import org.fenlario.header.host.SetHostPhysicalNicMonitorMsg;
import org.fenlario.header.host.SetVolumeQosOnKVMHostMsg;
import org.fenlario.header.host.StartHostPhysicalMemoryMonitorMsg;
import org.fenlario.header.vm.ApplyMemoryBalloonDecisionMsg;
import org.fenlario.header.vm.SetVmDnsOnHypervisorMsg;
import org.fenlario.header.vm.SetVmHostnameOnHypervisorMsg;
import org.fenlario.header.vm.VmPortsConfigSyncOnHypervisorMsg;
import org.fenlario.header.vm.VmSpecificationConfigSyncOnHypervisorMsg;
import org.fenlario.header.host.GetNicQosOnKVMHostMsg;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;
import org.fenlario.header.host.ResizeVolumeOnHypervisorReply;
import org.fenlario.header.host.ResizeVolumeOnKvmMsg;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;
import org.fenlario.header.host.UpdateHostClockSyncVmMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.TakeSnapshotsOnKvmJobStruct;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.kvm.KVMHostAgent;

/**
 * The host messages of a KVM host reach its MevocoHostBase through the host service, which posts
 * them to the host's agent.
 */
class MevocoHostBaseTest {
    /**
     * HOST is the target of nearly every message and VM is the running VM on it; a host uuid that
     * the service cannot resolve makes a message fail, as messageToUnknownHostFails shows.
     */
    static final String HOST = "h6000000000000000000000000000001";
    static final String VM = "e6000000000000000000000000000001";

    /**
     * Runs once before any test, so agent state left by one test is still there for the next.
     */
    @BeforeAll
    static void boot() throws Exception {
        HostRest.start();
    }

    /**
     * Routes by the uuid passed here, not by the host uuid set inside the message, so callers set
     * both to the same host.
     */
    private static MessageReply send(NeedReplyMessage msg, String hostUuid) throws Exception {
        return HostRest.sendToHost(msg, hostUuid);
    }

    @Test
    void setAndGetNicQos() throws Exception {
        SetNicQosOnKVMHostMsg smsg = new SetNicQosOnKVMHostMsg();
        smsg.setHostUuid(HOST);
        smsg.setVmUuid("e6000000000000000000000000000001");
        smsg.setInternalName("vnic6.0");
        smsg.setInboundBandwidth(1024L);
        smsg.setOutboundBandwidth(2048L);
        // The set must succeed first, because the get reads back what the agent stored under this
        // VM uuid and vnic name.
        MessageReply r = send(smsg, HOST);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));

        GetNicQosOnKVMHostMsg gmsg = new GetNicQosOnKVMHostMsg();
        gmsg.setHostUuid(HOST);
        gmsg.setVmUuid("e6000000000000000000000000000001");
        gmsg.setInternalName("vnic6.0");
        // Uses the same VM uuid and internal name as the set so the lookup keys match; inbound
        // 1024 and outbound 2048 must come back unchanged.
        GetNicQosOnKVMHostReply gr = (GetNicQosOnKVMHostReply) send(gmsg, HOST);
        assertTrue(gr.isSuccess(), String.valueOf(gr.getError()));
        assertEquals(1024L, gr.getInbound());
        assertEquals(2048L, gr.getOutbound());
    }

    @Test
    void resizeVolumeOnKvm() throws Exception {
        ResizeVolumeOnKvmMsg msg = new ResizeVolumeOnKvmMsg();
        msg.setHostUuid(HOST);
        msg.setVmInstanceUuid(VM);
        msg.setVolume(volume());
        // The target 4096 differs from the 1024 that volume() starts with, so the asserts show a
        // resize took place rather than an echo of the input.
        msg.setSize(4096L);
        ResizeVolumeOnHypervisorReply r = (ResizeVolumeOnHypervisorReply) send(msg, HOST);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        assertEquals(4096L, r.getVolume().getSize());
        // Reads the agent's record, keyed by host, VM and install path, so a reply that reports
        // the size without reaching the agent still fails.
        assertEquals(4096L, agent().getVolume(HOST, VM, "/ps/v6.qcow2").get("size").getAsLong());
    }

    @Test
    void blockStreamVolume() throws Exception {
        BlockStreamVolumeMsg msg = new BlockStreamVolumeMsg();
        msg.setHostUuid(HOST);
        msg.setVmInstanceUuid(VM);
        msg.setVolume(volume());
        MessageReply r = send(msg, HOST);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        // The agent marks the volume at /ps/v6.qcow2 as streamed;
        // checkVmVolumesFailsForVolumeNotOnVm streams the same volume so that the VM has it.
        assertTrue(agent().getVolume(HOST, VM, "/ps/v6.qcow2").get("streamed").getAsBoolean());
    }

    /**
     * Builds a new inventory on every call with size 1024 at /ps/v6.qcow2, so no test changes
     * another's input, though the agent's stored volume is shared.
     */
    private static VolumeInventory volume() {
        VolumeInventory v = new VolumeInventory();
        v.setUuid("v6000000000000000000000000000001");
        v.setInstallPath("/ps/v6.qcow2");
        v.setSize(1024L);
        return v;
    }

    /**
     * The same agent component the host service posts to, so reading it shows what the messages
     * left behind.
     */
    private static KVMHostAgent agent() {
        return Platform.getComponentLoader().getComponent(KVMHostAgent.class);
    }

    @Test
    void updateHostClockSyncVm() throws Exception {
        UpdateHostClockSyncVmMsg msg = new UpdateHostClockSyncVmMsg();
        msg.setHostUuid(HOST);
        // One VM mapped to an interval of 600; the agent stores the map as JSON under
        // clockSyncVms, which gives the VM uuid as the only key with value 600.
        msg.setVmIntervalMap(Map.of(VM, 600));
        MessageReply r = send(msg, HOST);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        assertEquals("{\"" + VM + "\":600}", agent().getHostFact(HOST, "clockSyncVms"));
    }

    @Test
    void takeVolumesSnapshotOnKvm() throws Exception {
        // One snapshot job for the volume from volume(): the reply's first result must give the
        // volume's current path /ps/v6.qcow2 as previous install path, and the agent must record
        // the new file /ps/v6-s1.qcow2 as a snapshot of the volume uuid.
        TakeSnapshotsOnKvmJobStruct job = new TakeSnapshotsOnKvmJobStruct();
        job.setVolumeUuid("v6000000000000000000000000000001");
        job.setVolume(volume());
        job.setSnapshotUuid("s6000000000000000000000000000001");
        job.setInstallPath("/ps/v6-s1.qcow2");
        TakeVolumesSnapshotOnKvmMsg msg = new TakeVolumesSnapshotOnKvmMsg();
        msg.setHostUuid(HOST);
        msg.setVmInstanceUuid(VM);
        msg.setSnapshotJobs(List.of(job));
        TakeVolumesSnapshotOnKvmReply r = (TakeVolumesSnapshotOnKvmReply) send(msg, HOST);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        assertEquals("/ps/v6.qcow2", r.getSnapshotsResults().get(0).getPreviousInstallPath());
        assertEquals("v6000000000000000000000000000001",
                agent().getVolume(HOST, VM, "/ps/v6-s1.qcow2").get("snapshotOf").getAsString());
    }

    @Test
    void messageToUnknownHostFails() throws Exception {
        GetNicQosOnKVMHostMsg gmsg = new GetNicQosOnKVMHostMsg();
        // A uuid that no host record has; send routes by it, and a failure reply must come back
        // rather than a success.
        gmsg.setHostUuid("h6000000000000000000000000000404");
        assertFalse(send(gmsg, gmsg.getHostUuid()).isSuccess());
    }

    /**
     * Sends to HOST and fails the test with the reply's error text when the reply is not a
     * success; used where only success is checked.
     */
    private static void ok(NeedReplyMessage msg) throws Exception {
        MessageReply r = send(msg, HOST);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
    }

    @Test
    void hostMonitorsAndBridgeRouterPort() throws Exception {
        StartHostPhysicalMemoryMonitorMsg memory = new StartHostPhysicalMemoryMonitorMsg();
        memory.setHostUuid(HOST);
        InitQgaZWatchMonitorMsg qga = new InitQgaZWatchMonitorMsg();
        qga.setHostUuid(HOST);
        SetHostPhysicalNicMonitorMsg nic = new SetHostPhysicalNicMonitorMsg();
        nic.setHostUuid(HOST);
        SetBridgeRouterPortMsg port = new SetBridgeRouterPortMsg();
        port.setHostUuid(HOST);
        port.setBridgeName("br_eth1");
        port.setEnable(true);
        // Sent in list order, each reply awaited before the next message goes out; the three
        // monitor messages carry only the host uuid.
        for (NeedReplyMessage m : List.of(memory, qga, nic, port)) {
            ok(m);
        }
        // The monitors are checked only for a fact under the agent path each was posted to, while
        // the router-port fact must be exactly the bridge name and flag that were sent.
        assertNotNull(agent().getHostFact(HOST, "/host/physical/memory/monitor/start"));
        assertNotNull(agent().getHostFact(HOST, "/host/zwatch/qga/init"));
        assertNotNull(agent().getHostFact(HOST, "/host/physical/nic/monitor"));
        assertEquals("{\"bridgeName\":\"br_eth1\",\"enable\":true}", agent().getHostFact(HOST, "/host/bridge/routerport"));
    }

    @Test
    void physicalCpuFactsAreKept() throws Exception {
        GetHostPhysicalCpuFactsMsg msg = new GetHostPhysicalCpuFactsMsg();
        msg.setHostUuid(HOST);
        GetHostPhysicalCpuFactsReply r = (GetHostPhysicalCpuFactsReply) send(msg, HOST);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        // The count must equal the processors this JVM reports, and a second request must return
        // the same count, so asking again does not add duplicate records.
        assertEquals(Runtime.getRuntime().availableProcessors(), r.getInventories().size());
        assertEquals(r.getInventories().size(), ((GetHostPhysicalCpuFactsReply) send(msg, HOST)).getInventories().size());
    }

    @Test
    void checkMountDomain() throws Exception {
        CheckMountDomainMsg msg = new CheckMountDomainMsg();
        msg.setHostUuid(HOST);
        msg.setUrl("nfs://127.0.0.1/export");
        CheckMountDomainReply r = (CheckMountDomainReply) send(msg, HOST);
        // Both success and an active mount domain are required for the NFS url on the loopback
        // address.
        assertTrue(r.isSuccess() && r.isActive(), String.valueOf(r.getError()));
    }

    @Test
    void deleteVolumeQos() throws Exception {
        SetVolumeQosOnKVMHostMsg set = new SetVolumeQosOnKVMHostMsg();
        set.setHostUuid(HOST);
        set.setVmUuid(VM);
        // A path of its own, q6, so this QoS entry does not mix with the v6 volume of the other
        // tests.
        set.setInstallPath("/ps/q6.qcow2");
        set.setTotalBandWidth(4096L);
        ok(set);
        GetVolumeQosOnKVMHostMsg get = new GetVolumeQosOnKVMHostMsg();
        get.setHostUuid(HOST);
        get.setVmUuid(VM);
        get.setInstallPath("/ps/q6.qcow2");
        // Reads back the total bandwidth of 4096 before the delete, so the later null shows that
        // an existing entry was removed.
        assertEquals(4096L, ((GetVolumeQosOnKVMHostReply) send(get, HOST)).getVolumeBandwidth());
        DeleteVolumeQosOnKVMHostMsg del = new DeleteVolumeQosOnKVMHostMsg();
        del.setHostUuid(HOST);
        del.setVmUuid(VM);
        del.setInstallPath("/ps/q6.qcow2");
        ok(del);
        // The same get message is sent again; after the delete the bandwidth is null, not zero.
        assertNull(((GetVolumeQosOnKVMHostReply) send(get, HOST)).getVolumeBandwidth());
    }

    @Test
    void checkVmVolumesFailsForVolumeNotOnVm() throws Exception {
        BlockStreamVolumeMsg stream = new BlockStreamVolumeMsg();
        stream.setHostUuid(HOST);
        stream.setVmInstanceUuid(VM);
        stream.setVolume(volume());
        // Streaming first makes the agent hold /ps/v6.qcow2 for the VM, so the first check has a
        // volume to find even when this test runs before blockStreamVolume.
        ok(stream);
        CheckVmVolumesMsg msg = new CheckVmVolumesMsg();
        msg.setHostUuid(HOST);
        msg.setVmInstanceUuid(VM);
        msg.setInstallPaths(List.of("/ps/v6.qcow2"));
        ok(msg);
        // With a path the VM lacks added, the check must report an error that names that path;
        // success is not asserted, only the error text.
        msg.setInstallPaths(List.of("/ps/v6.qcow2", "/ps/none.qcow2"));
        MessageReply r = send(msg, HOST);
        assertTrue(String.valueOf(r.getError()).contains("/ps/none.qcow2"));
    }

    @Test
    void settingsOfRunningVm() throws Exception {
        ChangeVmEmulatorPinningMsg pin = new ChangeVmEmulatorPinningMsg();
        pin.setEmulatorPinning("0-1");
        VmPortsConfigSyncOnHypervisorMsg ports = new VmPortsConfigSyncOnHypervisorMsg();
        VmSpecificationConfigSyncOnHypervisorMsg spec = new VmSpecificationConfigSyncOnHypervisorMsg();
        spec.setCpuNum(4);
        SetVmHostnameOnHypervisorMsg name = new SetVmHostnameOnHypervisorMsg();
        name.setHostname("vm6");
        SetVmDnsOnHypervisorMsg dns = new SetVmDnsOnHypervisorMsg();
        dns.setDns(List.of("8.8.8.8"));
        ApplyMemoryBalloonDecisionMsg balloon = new ApplyMemoryBalloonDecisionMsg();
        balloon.setMemorySize(2048L);
        // Host and VM are set after the payloads; each message needs both before it is sent.
        pin.setHostUuid(HOST);
        pin.setVmInstanceUuid(VM);
        ports.setHostUuid(HOST);
        ports.setVmInstanceUuid(VM);
        spec.setHostUuid(HOST);
        spec.setVmInstanceUuid(VM);
        name.setHostUuid(HOST);
        name.setVmInstanceUuid(VM);
        dns.setHostUuid(HOST);
        dns.setVmInstanceUuid(VM);
        balloon.setHostUuid(HOST);
        balloon.setVmInstanceUuid(VM);
        for (NeedReplyMessage m : List.of(pin, ports, spec, name, dns, balloon)) {
            ok(m);
        }
        // All six messages land in one settings object for the VM; the ports sync carries no
        // payload here, so only its agent path appears as a key.
        com.google.gson.JsonObject vm = agent().getVmSettings(HOST, VM);
        assertEquals("0-1", vm.get("emulatorPinning").getAsString());
        assertTrue(vm.has("/vm/ports/sync"));
        assertEquals(4, vm.get("cpuNum").getAsInt());
        assertEquals("vm6", vm.get("hostname").getAsString());
        assertEquals("8.8.8.8", vm.getAsJsonArray("dns").get(0).getAsString());
        assertEquals(2048L, vm.get("memorySize").getAsLong());
    }

    @Test
    void reserveEthernetVfIsAllOrNothing() throws Exception {
        String vf = "f6000000000000000000000000000001";
        ReserveEthernetVfMsg msg = new ReserveEthernetVfMsg();
        msg.setHostUuid(HOST);
        msg.setVmUuid(VM);
        // Two L3 networks, each mapped to the same PCI device uuid; the host cannot serve both, so
        // the whole request must fail with not enough pci devices.
        msg.setL3Uuids(List.of("l6000000000000000000000000000001", "l6000000000000000000000000000002"));
        msg.getL3Uuids().forEach(l3 -> msg.getL3PciDeviceMap().put(l3, "p6000000000000000000000000000001"));
        MessageReply r = send(msg, HOST);
        assertTrue(String.valueOf(r.getError()).contains("not enough pci devices"), String.valueOf(r.getError()));
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        // The VF must still be Available after the failure, so the reservation for the first L3
        // was not kept on its own.
        assertEquals(EthernetVfStatus.Available, dbf.findByUuid(vf, EthernetVfPciDeviceVO.class).getVfStatus());
        // With only one L3 left, the same message succeeds and reserves the VF that was checked
        // above.
        msg.setL3Uuids(List.of("l6000000000000000000000000000001"));
        ReserveHostPciDeviceReply ok = (ReserveHostPciDeviceReply) send(msg, HOST);
        assertEquals(vf, ok.getPciDevices().get(0).getUuid());
    }
}
