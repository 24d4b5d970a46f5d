/*
 * Drives the SR-IOV VF NIC features end to end against one server started for the class. REST
 * calls through TestServer cover VF availability, NIC type and HA state. Bus messages go to the VM
 * and sriov services for start, stop and HA-state changes, and VmVfNicManagerImpl's release and
 * instantiate steps for a move are called directly. Results are checked by reading VmVfNicVO and
 * EthernetVfPciDeviceVO rows with Q. All tests read and write the same records, so a row one test
 * changes, such as VF_NIC's HA state, is seen that way by the next test touching it.
 */
package org.fenlario.compute.sriov;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Consumer;

import com.google.gson.JsonObject;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.sriov.EthernetVfPciDeviceVO;
import org.fenlario.header.sriov.EthernetVfPciDeviceVO_;
import org.fenlario.header.sriov.EthernetVfStatus;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;
import org.fenlario.header.sriov.VmVfNicVO;
import org.fenlario.header.sriov.VmVfNicVO_;
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstanceVO_;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The SR-IOV jobs, run against the started management server.
 */
public class VmVfNicManagerTest {
    /**
     * Filler shared by every uuid below: a four-character prefix, this 26-character run and a
     * two-character suffix make up the 32 characters of each uuid.
     */
    static final String Z = "00000000000000000000000000";
    /**
     * These uuids must exist in the records the server is started with; CLUSTER and HOST are also
     * the keys under which the availability replies give per-host VF counts.
     */
    static final String CLUSTER = "8b0c" + Z + "01", HOST = "8b0a" + Z + "01", L2_VF = "8b0b" + Z + "01", L2_NOVF = "8b0b" + Z + "02";
    /**
     * VF is the device the start test expects its NIC to get; PF2 and VF2 are the parent and the
     * VF reserved in the HA move test.
     */
    static final String L3_VF = "8b0d" + Z + "01", L3_NOVF = "8b0d" + Z + "02", VF = "8b0f" + Z + "02";
    static final String PF2 = "8b0f" + Z + "03", VF2 = "8b0f" + Z + "04", VM_VF = "8b01" + Z + "02";
    static final String NIC = "8b02" + Z + "01", NIC_NOVF = "8b02" + Z + "02", VF_NIC = "8b02" + Z + "03";

    /**
     * Runs once before any test in the class, so every test shares this server and the records
     * loaded from this file.
     */
    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/sriov/records.json");
    }

    /**
     * Wraps the body the way the REST API takes it, so put(path, {"haState": "Enabled"}) sends
     * {"params": {"haState": "Enabled"}}.
     */
    static Answer put(String path, String params) {
        return TestServer.call("PUT", path, "{\"params\": " + params + "}");
    }

    @Test
    void vfAvailabilityInL2Networks() {
        // Both L2 networks are asked for in one comma-separated query, and the reply groups its
        // answer per L2 uuid.
        Answer a = TestServer.call("GET", "/l2-networks/vf-pci-devices-available?l2NetworkUuids=" + L2_VF + "," + L2_NOVF, null);
        assertEquals(200, a.status, a.toString());
        JsonObject clusters = a.json.getAsJsonObject().getAsJsonObject("l2VfAvailableClusters");
        // The path reads the first entry for L2_VF, its clusterHostAvailableVfs map, then the
        // count under CLUSTER and HOST, which must be one free VF.
        assertEquals(1, clusters.getAsJsonArray(L2_VF).get(0).getAsJsonObject().getAsJsonObject("clusterHostAvailableVfs")
                .getAsJsonObject(CLUSTER).get(HOST).getAsInt());
        // The same path for L2_NOVF gives zero, so a network with no free VF still gets an entry
        // rather than being left out.
        assertEquals(0, clusters.getAsJsonArray(L2_NOVF).get(0).getAsJsonObject().getAsJsonObject("clusterHostAvailableVfs")
                .getAsJsonObject(CLUSTER).get(HOST).getAsInt());
    }

    @Test
    void vfNicAvailabilityInL3Networks() {
        // Each L3 network is asked on its own; the reply carries a single available flag, true for
        // L3_VF and false for L3_NOVF below.
        Answer a = TestServer.call("GET", "/l3-networks/" + L3_VF + "/vf-nic-available", null);
        assertEquals(200, a.status, a.toString());
        assertTrue(a.json.getAsJsonObject().get("available").getAsBoolean());
        a = TestServer.call("GET", "/l3-networks/" + L3_NOVF + "/vf-nic-available", null);
        assertFalse(a.json.getAsJsonObject().get("available").getAsBoolean());
    }

    @Test
    void changeNicTypeToVfAndBack() {
        Answer a = put("/vm-instances/nics/" + NIC + "/type", "{\"vmNicType\": \"VF\"}");
        assertEquals(200, a.status, a.toString());
        assertEquals("VF", a.json.getAsJsonObject().getAsJsonObject("inventory").get("type").getAsString());
        // Switching to VF must both change the type in the returned inventory and create a
        // VmVfNicVO row under the NIC's own uuid.
        assertNotNull(Q.New(VmVfNicVO.class).eq(VmVfNicVO_.uuid, NIC).find());

        a = put("/vm-instances/nics/" + NIC + "/type", "{\"vmNicType\": \"VNIC\"}");
        assertEquals(200, a.status, a.toString());
        assertEquals("VNIC", a.json.getAsJsonObject().getAsJsonObject("inventory").get("type").getAsString());
        // Switching back to VNIC removes that row again, so the NIC ends the test with no VF row.
        assertNull(Q.New(VmVfNicVO.class).eq(VmVfNicVO_.uuid, NIC).find());
    }

    @Test
    void nicTypeChangeNeedsAStoppedVmAndAFreeVf() {
        Answer a = put("/vm-instances/nics/" + NIC_NOVF + "/type", "{\"vmNicType\": \"VF\"}");
        assertTrue(a.status >= 400, a.toString());
        // The error text must name the missing free VF, not just give any failure status.
        assertTrue(a.toString().contains("no VF is available"), a.toString());

        // VF_NIC cannot be turned back into a VNIC here, and the refusal must leave its VmVfNicVO
        // row in place.
        a = put("/vm-instances/nics/" + VF_NIC + "/type", "{\"vmNicType\": \"VNIC\"}");
        assertTrue(a.status >= 400, a.toString());
        assertNotNull(Q.New(VmVfNicVO.class).eq(VmVfNicVO_.uuid, VF_NIC).find());
    }

    @Test
    void changeVfNicHaState() {
        // The REST path sets Enabled and echoes it in the returned inventory.
        Answer a = put("/vm-instances/nics/" + VF_NIC + "/ha-state", "{\"haState\": \"Enabled\"}");
        assertEquals(200, a.status, a.toString());
        assertEquals("Enabled", a.json.getAsJsonObject().getAsJsonObject("inventory").get("haState").getAsString());

        // The same change sent straight to the sriov service over the bus, with a state name it
        // does not take, must fail.
        ChangeVfNicHaStateMsg msg = new ChangeVfNicHaStateMsg();
        msg.setVfNicUuid(VF_NIC);
        msg.setHaState("Unknown");
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        // The message goes to the sriov service instance chosen by the VF NIC's uuid.
        bus.makeTargetServiceIdByResourceUuid(msg, "sriov", VF_NIC);
        MessageReply reply = bus.call(msg);
        assertFalse(reply.isSuccess());
        // The failed message leaves the Enabled state set through REST unchanged.
        assertEquals("Enabled", Q.New(VmVfNicVO.class).select(VmVfNicVO_.haState).eq(VmVfNicVO_.uuid, VF_NIC).findValue().toString());
    }

    // a VM started over the bus gets a VF attached to its VF NIC; stopped, it gives it back, HA Enabled or not
    @Test
    void startedVmTakesAVfAndStoppedGivesItBack() {
        // A VM and NIC used by no other test in this class, so this start and stop touch neither
        // VF_NIC nor VM_VF.
        String vm = "8b01" + Z + "04", nic = "8b02" + Z + "05";
        StartVmInstanceMsg smsg = new StartVmInstanceMsg();
        smsg.setVmInstanceUuid(vm);
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(smsg, VmInstanceConstant.SERVICE_ID, vm);
        MessageReply r = bus.call(smsg);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        // After the start the NIC's row points at VF, and VF's own row must now be Attached.
        String vf = Q.New(VmVfNicVO.class).select(VmVfNicVO_.pciDeviceUuid).eq(VmVfNicVO_.uuid, nic).findValue();
        assertEquals(VF, vf);
        assertEquals(EthernetVfStatus.Attached, Q.New(EthernetVfPciDeviceVO.class).eq(EthernetVfPciDeviceVO_.uuid, VF)
                .<EthernetVfPciDeviceVO>find().getVfStatus());
        assertEquals(200, put("/vm-instances/nics/" + nic + "/ha-state", "{\"haState\": \"Enabled\"}").status);

        StopVmInstanceMsg tmsg = new StopVmInstanceMsg();
        tmsg.setVmInstanceUuid(vm);
        bus.makeTargetServiceIdByResourceUuid(tmsg, VmInstanceConstant.SERVICE_ID, vm);
        r = bus.call(tmsg);
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        // Stopping clears the NIC's pciDeviceUuid and puts VF back to Available, so a later start
        // can take it again.
        assertNull(Q.New(VmVfNicVO.class).select(VmVfNicVO_.pciDeviceUuid).eq(VmVfNicVO_.uuid, nic).findValue());
        assertEquals(EthernetVfStatus.Available, Q.New(EthernetVfPciDeviceVO.class).eq(EthernetVfPciDeviceVO_.uuid, VF)
                .<EthernetVfPciDeviceVO>find().getVfStatus());
    }

    /**
     * Runs one asynchronous step to its end: the step gets a fresh FutureCompletion, the test
     * waits on it for at most 10000 ms, then requires success and shows the error code otherwise.
     */
    static void run(Consumer<FutureCompletion> step) {
        FutureCompletion future = new FutureCompletion();
        step.accept(future);
        future.await(10000);
        assertTrue(future.isSuccess(), String.valueOf(future.getErrorCode()));
    }

    /**
     * An HA-enabled VF NIC is Disconnecting while its VM leaves its host, then takes the VF that
     * the new host reserved for it and is Enabled again.
     */
    @Test
    void haVfNicMovesToTheVfReservedForIt() {
        // HA is enabled through REST first, whatever state an earlier test left on VF_NIC.
        assertEquals(200, put("/vm-instances/nics/" + VF_NIC + "/ha-state", "{\"haState\": \"Enabled\"}").status);
        VmVfNicManagerImpl manager = Platform.getComponentLoader().getComponent(VmVfNicManagerImpl.class);
        VmInstanceSpec spec = new VmInstanceSpec();
        // The spec carries only the VM_VF inventory read from the database, and both manager steps
        // below are given that spec.
        spec.setVmInventory(Q.New(VmInstanceVO.class).eq(VmInstanceVO_.uuid, VM_VF).<VmInstanceVO>find().toInventory());

        run(c -> manager.preReleaseVmResource(spec, c));
        assertEquals("Disconnecting", Q.New(VmVfNicVO.class).select(VmVfNicVO_.haState).eq(VmVfNicVO_.uuid, VF_NIC).findValue().toString());

        // what the new host's reserve-VF handler does for the VM
        assertEquals(VF2, VmVfNicManagerImpl.vfPciDeviceUtils.reserveVfDevice(HOST, VM_VF, L3_VF, PF2, true, EthernetVfStatus.Reserved).getUuid());
        // The reservation is made before this step, and the checks below expect the step to have
        // moved VF_NIC onto exactly that VF2.
        run(c -> manager.postInstantiateVmResource(spec, c));
        VmVfNicVO nic = Q.New(VmVfNicVO.class).eq(VmVfNicVO_.uuid, VF_NIC).find();
        assertEquals(VF2, nic.getPciDeviceUuid());
        assertEquals("Enabled", nic.getHaState().toString());
        assertEquals(EthernetVfStatus.Attached, Q.New(EthernetVfPciDeviceVO.class).eq(EthernetVfPciDeviceVO_.uuid, VF2)
                .<EthernetVfPciDeviceVO>find().getVfStatus());
    }

    /**
     * A VF NIC moving with HA keeps its VF through a stop in between; started on the other host, the
     * VM frees the old VF, which its host counts free again.
     */
    @Test
    void haVfNicStoppedInBetweenFreesItsOldVfOnStart() {
        // oldVf is the VF this VM holds before the move; the start below takes the VM to the
        // second host.
        String oldVf = "8b0f" + Z + "06";
        preReleaseStopAndStart("8b01" + Z + "05", "8b0a" + Z + "02");
        EthernetVfPciDeviceVO vf = Q.New(EthernetVfPciDeviceVO.class).eq(EthernetVfPciDeviceVO_.uuid, oldVf).find();
        assertEquals(EthernetVfStatus.Available, vf.getVfStatus());
        assertNull(vf.getVmInstanceUuid());
        Answer a = TestServer.call("GET", "/l2-networks/vf-pci-devices-available?l2NetworkUuids=8b0b" + Z + "03", null);
        // The free-VF count for the L2 network ending in 03 is read under HOST, the host the VM
        // left, and must be one again.
        assertEquals(1, a.json.getAsJsonObject().getAsJsonObject("l2VfAvailableClusters").getAsJsonArray("8b0b" + Z + "03").get(0)
                .getAsJsonObject().getAsJsonObject("clusterHostAvailableVfs").getAsJsonObject(CLUSTER).get(HOST).getAsInt(), a.toString());
    }

    /** the VM's HA-enabled VF NICs are pre-released for a move, then the VM is stopped and started (on the host given, else its last) */
    static void preReleaseStopAndStart(String vm, String hostUuid) {
        VmInstanceSpec spec = new VmInstanceSpec();
        // The VM's inventory is read from the database for the spec the release step takes.
        spec.setVmInventory(Q.New(VmInstanceVO.class).eq(VmInstanceVO_.uuid, vm).<VmInstanceVO>find().toInventory());
        run(c -> Platform.getComponentLoader().getComponent(VmVfNicManagerImpl.class).preReleaseVmResource(spec, c));
        StopVmInstanceMsg tmsg = new StopVmInstanceMsg();
        tmsg.setVmInstanceUuid(vm);
        StartVmInstanceMsg smsg = new StartVmInstanceMsg();
        smsg.setVmInstanceUuid(vm);
        smsg.setHostUuid(hostUuid);
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        // Stop is sent before start, each to the VM service instance picked by the VM's uuid, and
        // each reply must succeed before the next is sent.
        for (org.fenlario.header.message.NeedReplyMessage msg : new org.fenlario.header.message.NeedReplyMessage[]{tmsg, smsg}) {
            bus.makeTargetServiceIdByResourceUuid(msg, VmInstanceConstant.SERVICE_ID, vm);
            MessageReply r = bus.call(msg);
            assertTrue(r.isSuccess(), String.valueOf(r.getError()));
        }
    }

    /** started on another host while one VF NIC moves with HA, the VM's other VF NIC holds its new VF Attached too */
    @Test
    void vfNicNotMovingWithHaGetsItsVfAttached() {
        // VM 10 is released for the move, then stopped and started on HOST.
        preReleaseStopAndStart("8b01" + Z + "10", HOST);
        // The other NIC's VF is looked up through its row, and that device must be Attached.
        String vf = Q.New(VmVfNicVO.class).select(VmVfNicVO_.pciDeviceUuid).eq(VmVfNicVO_.uuid, "8b02" + Z + "11").findValue();
        assertEquals(EthernetVfStatus.Attached, Q.New(EthernetVfPciDeviceVO.class).eq(EthernetVfPciDeviceVO_.uuid, vf)
                .<EthernetVfPciDeviceVO>find().getVfStatus());
    }

    /** stopped while moving with HA and started again on the host it holds the VF on, the VM keeps that VF and no other */
    @Test
    void haVfNicStoppedInBetweenKeepsItsVfOnTheSameHost() {
        String vm = "8b01" + Z + "06", nic = "8b02" + Z + "07", vf = "8b0f" + Z + "09";
        // Started with no host given, the VM is expected back on the host that holds vf.
        preReleaseStopAndStart(vm, null);
        VmVfNicVO vo = Q.New(VmVfNicVO.class).eq(VmVfNicVO_.uuid, nic).find();
        assertEquals(vf, vo.getPciDeviceUuid());
        assertEquals("Enabled", vo.getHaState().toString());
        assertEquals(EthernetVfStatus.Attached, Q.New(EthernetVfPciDeviceVO.class).eq(EthernetVfPciDeviceVO_.uuid, vf)
                .<EthernetVfPciDeviceVO>find().getVfStatus());
        // Exactly one VF row names this VM, so the start did not reserve a second VF beside vf.
        assertEquals(1, Q.New(EthernetVfPciDeviceVO.class).eq(EthernetVfPciDeviceVO_.vmInstanceUuid, vm).count());
    }
}
