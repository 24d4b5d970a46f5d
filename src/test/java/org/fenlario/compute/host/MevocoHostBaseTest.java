package org.fenlario.compute.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.fenlario.core.Platform;
import org.fenlario.header.host.BlockStreamVolumeMsg;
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
    static final String HOST = "h6000000000000000000000000000001";
    static final String VM = "e6000000000000000000000000000001";

    @BeforeAll
    static void boot() throws Exception {
        HostRest.start();
    }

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
        MessageReply r = send(smsg, HOST);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));

        GetNicQosOnKVMHostMsg gmsg = new GetNicQosOnKVMHostMsg();
        gmsg.setHostUuid(HOST);
        gmsg.setVmUuid("e6000000000000000000000000000001");
        gmsg.setInternalName("vnic6.0");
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
        msg.setSize(4096L);
        ResizeVolumeOnHypervisorReply r = (ResizeVolumeOnHypervisorReply) send(msg, HOST);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        assertEquals(4096L, r.getVolume().getSize());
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
        assertTrue(agent().getVolume(HOST, VM, "/ps/v6.qcow2").get("streamed").getAsBoolean());
    }

    private static VolumeInventory volume() {
        VolumeInventory v = new VolumeInventory();
        v.setUuid("v6000000000000000000000000000001");
        v.setInstallPath("/ps/v6.qcow2");
        v.setSize(1024L);
        return v;
    }

    private static KVMHostAgent agent() {
        return Platform.getComponentLoader().getComponent(KVMHostAgent.class);
    }

    @Test
    void updateHostClockSyncVm() throws Exception {
        UpdateHostClockSyncVmMsg msg = new UpdateHostClockSyncVmMsg();
        msg.setHostUuid(HOST);
        msg.setVmIntervalMap(Map.of(VM, 600));
        MessageReply r = send(msg, HOST);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        assertEquals("{\"" + VM + "\":600}", agent().getHostFact(HOST, "clockSyncVms"));
    }

    @Test
    void takeVolumesSnapshotOnKvm() throws Exception {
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
        gmsg.setHostUuid("h6000000000000000000000000000404");
        assertFalse(send(gmsg, gmsg.getHostUuid()).isSuccess());
    }
}
