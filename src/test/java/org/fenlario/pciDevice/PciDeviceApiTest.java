/*
 * Tests the PCI device, PCI spec and mdev spec features against one management server that start
 * boots for the whole class, with the host agent's device list taken from a file named in a system
 * property. Most tests call the REST API through TestServer.call, then check PciDeviceVO rows
 * through row or Q queries and check the devices the KVMHostAgent component reports for each VM.
 * Other tests call PciDeviceManager hooks directly: VM start, release, abnormal stop, failed
 * migration and host connect. Their callbacks are wrapped by await and runFlow, and waitFor polls
 * for results that arrive later. Devices are named pci(1) to pci(9), and some, such as pci(5) and
 * pci(6), appear in several tests, so state left by one test can carry into the next.
 */
package org.fenlario.pciDevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.APICreateVmInstanceMsg;
import org.fenlario.header.vm.APIMigrateVmMsg;
import org.fenlario.header.vm.VmAbnormalLifeCycleStruct;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.pciDevice.specification.mdev.VmInstanceMdevDeviceSpecRefVO;
import org.fenlario.pciDevice.specification.mdev.VmInstanceMdevDeviceSpecRefVO_;
import org.fenlario.pciDevice.specification.pci.VmInstancePciDeviceSpecRefVO;
import org.fenlario.pciDevice.specification.pci.VmInstancePciDeviceSpecRefVO_;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The PCI device and PCI spec jobs, run against the started management server.
 */
public class PciDeviceApiTest {
    /**
     * Uuids of the hosts, the VMs and the two specs, used in REST paths and in direct lookups.
     */
    static final String H1 = "e9a10000000000000000000000000001";
    static final String H2 = "e9a10000000000000000000000000002";
    static final String H3 = "e9a10000000000000000000000000003";
    static final String H4 = "e9a10000000000000000000000000004";
    static final String VM1 = "e9b10000000000000000000000000001";
    static final String VM2 = "e9b10000000000000000000000000002";
    static final String VM3 = "e9b10000000000000000000000000003";
    static final String VM4 = "e9b10000000000000000000000000004";
    static final String GPU_SPEC = "e9e10000000000000000000000000001";
    static final String MDEV_SPEC = "e9f10000000000000000000000000001";

    /**
     * Builds a device uuid from e9d1 followed by n as 28 hex digits padded with zeros. pci(5) is
     * e9d1, then 27 zeros, then 5, so each n from 1 to 9 ends in its own digit.
     */
    static String pci(int n) {
        return String.format("e9d1%028x", n);
    }

    @BeforeAll
    static void start() {
        // The property is set before TestServer.start, so it is already present when the server
        // boots.
        System.setProperty("kvm.agent.pciDevices", "src/test/resources/pciDevice/agent-pci-devices.json");
        TestServer.start("src/test/resources/pciDevice/records.json");
    }

    static <T> T bean(Class<T> clz) {
        return Platform.getComponentLoader().getComponent(clz);
    }

    /**
     * Returns null once the row is gone, which updateAndDelete relies on after its delete.
     */
    static PciDeviceVO row(String uuid) {
        return bean(DatabaseFacade.class).findByUuid(uuid, PciDeviceVO.class);
    }

    /**
     * Attaches with empty params and returns the answer unchecked.
     */
    static Answer attach(String pciUuid, String vmUuid) {
        return TestServer.call("POST", "/pci-device/pci-devices/" + pciUuid + "/vm-instances/" + vmUuid, "{\"params\": {}}");
    }

    /**
     * Turns a Completion callback into a blocking result: success() completes with null and fail()
     * completes with its ErrorCode, so a null return means success. If neither runs within 30
     * seconds, get throws TimeoutException and the test fails.
     */
    static ErrorCode await(Consumer<Completion> call) throws Exception {
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        call.accept(new Completion() {
            @Override
            public void success() {
                done.complete(null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.complete(errorCode);
            }
        });
        return done.get(30, TimeUnit.SECONDS);
    }

    /**
     * Runs a single flow in a simple chain. It returns null when the chain finishes and the
     * chain's ErrorCode when it fails, with the same 30-second limit.
     */
    static ErrorCode runFlow(Flow flow) throws Exception {
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        FlowChainBuilder.newSimpleFlowChain().then(flow).done(() -> done.complete(null)).error(done::complete).start();
        return done.get(30, TimeUnit.SECONDS);
    }

    /**
     * Polls every 50 ms for up to 10 seconds and returns either way without failing, so the caller
     * asserts afterwards. aFailedMigrationLeavesTheVmItsDevices uses the full wait to give a
     * detach that should not happen time to show.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
    }

    @Test
    void attachToARunningVmPassesTheDeviceThroughAndDetachGivesItBack() {
        // pci(1) on the running VM1 must turn Attached in the database and appear at its address
        // in the agent's list for VM1.
        Answer a = attach(pci(1), VM1);
        assertEquals(200, a.status, a.toString());
        assertEquals(PciDeviceStatus.Attached, row(pci(1)).getStatus());
        assertTrue(bean(KVMHostAgent.class).getVmPciDevices(VM1).contains("0000:31:00.0"));

        // Detach clears the VM uuid, puts the status back to Active and removes the address from
        // the agent's list.
        a = TestServer.call("DELETE", "/pci-device/pci-devices/" + pci(1) + "/vm-instances/" + VM1, null);
        assertEquals(200, a.status, a.toString());
        assertNull(row(pci(1)).getVmInstanceUuid());
        assertEquals(PciDeviceStatus.Active, row(pci(1)).getStatus());
        assertFalse(bean(KVMHostAgent.class).getVmPciDevices(VM1).contains("0000:31:00.0"));

        // A second detach of the same device is refused with 503.
        a = TestServer.call("DELETE", "/pci-device/pci-devices/" + pci(1) + "/vm-instances/" + VM1, null);
        assertEquals(503, a.status);
        assertTrue(a.toString().contains("is not attached"), a.toString());
    }

    @Test
    void attachRefusesADeviceWhosePassThroughIsDisabled() {
        // The refusal must leave nothing behind: the device stays Active and gets no reserved tag.
        Answer a = attach(pci(2), VM1);
        assertEquals(503, a.status);
        assertTrue(a.toString().contains("pass-through of pci device"), a.toString());
        assertEquals(PciDeviceStatus.Active, row(pci(2)).getStatus());
        assertFalse(PciDeviceSystemTags.PCI_DEVICE_RESERVED.hasTag(pci(2)));
    }

    @Test
    void attachToAStoppedVmOnlyRecordsIt() {
        // On the stopped VM2 the database records the VM uuid, but the agent's list for VM2 stays
        // empty.
        Answer a = attach(pci(3), VM2);
        assertEquals(200, a.status, a.toString());
        assertEquals(VM2, row(pci(3)).getVmInstanceUuid());
        assertTrue(bean(KVMHostAgent.class).getVmPciDevices(VM2).isEmpty());
    }

    @Test
    void candidatesAreTheFreeDevicesThatMayPassThrough() {
        // Candidates for VM1 must include pci(5) but neither pci(2), whose pass-through is
        // disabled, nor pci(6). Matches are checked as text in the whole answer.
        Answer a = TestServer.call("GET", "/pci-device/vm-instances/" + VM1 + "/candidate-pci-devices", null);
        assertEquals(200, a.status, a.toString());
        assertTrue(a.toString().contains(pci(5)), a.toString());
        assertFalse(a.toString().contains(pci(2)), a.toString());
        assertFalse(a.toString().contains(pci(6)), a.toString());

        // Candidates for a new VM are filtered by host and device type, so on H2 with
        // GPU_3D_Controller pci(6) appears and pci(5) does not.
        a = TestServer.call("GET", "/pci-device/candidate-pci-devices-for-new-vm?hostUuid=" + H2 + "&types=GPU_3D_Controller", null);
        assertEquals(200, a.status, a.toString());
        assertTrue(a.toString().contains(pci(6)), a.toString());
        assertFalse(a.toString().contains(pci(5)), a.toString());
    }

    @Test
    void updateAndDelete() {
        // The rename and the pass-through change go in a single updatePciDevice action, and both
        // must reach the row.
        Answer a = TestServer.call("PUT", "/pci-device/pci-devices/" + pci(4) + "/actions",
                "{\"updatePciDevice\": {\"name\": \"renamed\", \"passThroughState\": \"Disabled\"}}");
        assertEquals(200, a.status, a.toString());
        assertEquals("renamed", row(pci(4)).getName());
        assertEquals(PciDevicePassThroughState.Disabled, row(pci(4)).getPassThroughState());

        // The delete answers 200 and removes the row, so row then returns null.
        assertEquals(200, TestServer.call("DELETE", "/pci-device/pci-devices/" + pci(4), null).status);
        assertNull(row(pci(4)));
    }

    @Test
    void deletingAnAttachedDeviceIsRefused() {
        // pci(6) is attached first so the delete has an attached device to refuse.
        assertEquals(200, attach(pci(6), VM3).status);
        Answer a = TestServer.call("DELETE", "/pci-device/pci-devices/" + pci(6), null);
        assertEquals(503, a.status);
        assertTrue(a.toString().contains("detach it first"), a.toString());
        // The final detach frees pci(6) again for the other tests that use it.
        assertEquals(200, TestServer.call("DELETE", "/pci-device/pci-devices/" + pci(6) + "/vm-instances/" + VM3, null).status);
    }

    @Test
    void hostIommuStateIsSetAndItsStatusReadFromTheHost() {
        // The IOMMU state set through REST is read back as Enabled, while the status comes from a
        // separate endpoint and must read Active.
        Answer a = TestServer.call("PUT", "/pci-device/hosts/" + H1 + "/iommu/actions", "{\"updateHostIommuState\": {\"state\": \"Enabled\"}}");
        assertEquals(200, a.status, a.toString());
        assertEquals("Enabled", TestServer.call("GET", "/pci-device/hosts/" + H1 + "/iommu/state", null).json.getAsJsonObject().get("state").getAsString());
        assertEquals("Active", TestServer.call("GET", "/pci-device/hosts/" + H1 + "/iommu/status", null).json.getAsJsonObject().get("status").getAsString());
        // the sync keeps the devices the host reports
        assertTrue(row(pci(5)) != null);
    }

    @Test
    void aDeviceIsSplitIntoVirtualFunctionsAndBack() throws Exception {
        // Splitting pci(5) by a spec must mark it SRIOV_VIRTUALIZED and create two child rows
        // whose parentUuid is pci(5).
        Answer a = TestServer.call("PUT", "/pci-device/pci-devices/" + pci(5) + "/virtual/actions",
                "{\"generateVirtualPciDevices\": {\"pciSpecUuid\": \"e9e10000000000000000000000000002\"}}");
        assertEquals(200, a.status, a.toString());
        assertEquals(PciDeviceVirtStatus.SRIOV_VIRTUALIZED, row(pci(5)).getVirtStatus());
        assertEquals(2L, Q.New(PciDeviceVO.class).eq(PciDeviceVO_.parentUuid, pci(5)).count());

        // a host that connects again splits the device again
        KVMHostConnectedContext ctx = new KVMHostConnectedContext();
        // The context carries only a host inventory holding H1's uuid, and that is all the connect
        // flow is given.
        ctx.setInventory(new KVMHostInventory());
        ctx.getInventory().setUuid(H1);
        assertNull(runFlow(bean(PciDeviceManager.class).createKvmHostConnectingFlow(ctx)));
        // There are still exactly two children after the reconnect, so the repeated split replaces
        // the old children rather than adding a second set.
        assertEquals(2L, Q.New(PciDeviceVO.class).eq(PciDeviceVO_.parentUuid, pci(5)).count());

        // The undo takes an empty body and must set the status back to SRIOV_VIRTUALIZABLE and
        // leave no child rows.
        a = TestServer.call("PUT", "/pci-device/pci-devices/" + pci(5) + "/virtual/actions", "{\"ungenerateVirtualPciDevices\": {}}");
        assertEquals(200, a.status, a.toString());
        assertEquals(PciDeviceVirtStatus.SRIOV_VIRTUALIZABLE, row(pci(5)).getVirtStatus());
        assertEquals(0L, Q.New(PciDeviceVO.class).eq(PciDeviceVO_.parentUuid, pci(5)).count());

        // A request to split pci(1) into two parts is refused with 503, so only some devices can
        // be split.
        a = TestServer.call("PUT", "/pci-device/pci-devices/" + pci(1) + "/virtual/actions", "{\"generateVirtualPciDevices\": {\"virtPartNum\": 2}}");
        assertEquals(503, a.status);
        assertTrue(a.toString().contains("can not be split"), a.toString());
    }

    @Test
    void anOfferingNamesTheDevicesOfItsIds() {
        // An offering defined by vendor id and device id must link exactly the devices that carry
        // those ids. Comparing against List.of(pci(5)) means pci(5) alone, listed once.
        Answer a = TestServer.call("POST", "/pci-device/pci-device-offerings",
                "{\"params\": {\"name\": \"nics\", \"vendorId\": \"8086\", \"deviceId\": \"1572\"}}");
        assertEquals(200, a.status, a.toString());
        String uuid = a.json.getAsJsonObject().getAsJsonObject("inventory").get("uuid").getAsString();
        List<String> refs = Q.New(PciDevicePciDeviceOfferingRefVO.class).select(PciDevicePciDeviceOfferingRefVO_.pciDeviceUuid)
                .eq(PciDevicePciDeviceOfferingRefVO_.pciDeviceOfferingUuid, uuid).listValues();
        assertEquals(List.of(pci(5)), refs);

        // Deleting the offering must also delete its ref rows.
        assertEquals(200, TestServer.call("DELETE", "/pci-device/pci-device-offerings/" + uuid, null).status);
        assertFalse(Q.New(PciDevicePciDeviceOfferingRefVO.class).eq(PciDevicePciDeviceOfferingRefVO_.pciDeviceOfferingUuid, uuid).isExists());
    }

    @Test
    void specsAreUpdatedAndListedForHostsAndClusters() {
        // The description is changed through the updatePciDeviceSpec action.
        Answer a = TestServer.call("PUT", "/pci-device/pci-specs/" + GPU_SPEC + "/actions", "{\"updatePciDeviceSpec\": {\"description\": \"GPUs\"}}");
        assertEquals(200, a.status, a.toString());
        // Spec candidates for H2 must include GPU_SPEC and must not mention nic-spec.
        a = TestServer.call("GET", "/pci-device/pci-specs/candidates?hostUuid=" + H2, null);
        assertEquals(200, a.status, a.toString());
        assertTrue(a.toString().contains(GPU_SPEC) && !a.toString().contains("nic-spec"), a.toString());
        // mdev spec candidates are requested per cluster, and only the content of the answer is
        // checked.
        a = TestServer.call("GET", "/pci-device/mdev-specs/candidates?clusterUuids=e9c10000000000000000000000000001", null);
        assertTrue(a.toString().contains(MDEV_SPEC), a.toString());
        // Attaching and then detaching MDEV_SPEC on VM2 must first create and then remove the ref
        // row.
        assertEquals(200, TestServer.call("POST", "/pci-device/mdev-specs/" + MDEV_SPEC + "/vm-instances/" + VM2, "{\"params\": {}}").status);
        assertTrue(Q.New(VmInstanceMdevDeviceSpecRefVO.class).eq(VmInstanceMdevDeviceSpecRefVO_.vmInstanceUuid, VM2).isExists());
        assertEquals(200, TestServer.call("DELETE", "/pci-device/mdev-specs/" + MDEV_SPEC + "/vm-instances/" + VM2, null).status);
        assertFalse(Q.New(VmInstanceMdevDeviceSpecRefVO.class).eq(VmInstanceMdevDeviceSpecRefVO_.vmInstanceUuid, VM2).isExists());
        // Once the spec is Disabled, the same attach is refused with 503.
        a = TestServer.call("PUT", "/pci-device/mdev-specs/" + MDEV_SPEC + "/actions", "{\"updateMdevDeviceSpec\": {\"state\": \"Disabled\"}}");
        assertEquals(200, a.status, a.toString());
        a = TestServer.call("POST", "/pci-device/mdev-specs/" + MDEV_SPEC + "/vm-instances/" + VM2, "{\"params\": {}}");
        assertEquals(503, a.status);
        assertTrue(a.toString().contains("not enabled"), a.toString());
    }

    /**
     * A VM given a PCI spec gets a device of it on the host it starts on, gives it back when it
     * is found stopped, and loses the spec when it is removed.
     */
    @Test
    void aVmTakesDevicesOfItsSpecWhenItStarts() throws Exception {
        // VM3 is given GPU_SPEC for one device, and that spec drives the hooks below.
        Answer a = TestServer.call("POST", "/pci-device/pci-specs/" + GPU_SPEC + "/vm-instances/" + VM3, "{\"params\": {\"pciDeviceNumber\": 1}}");
        assertEquals(200, a.status, a.toString());
        PciDeviceManager mgr = bean(PciDeviceManager.class);
        // The same spec object is reused for every hook call and only its destination host
        // changes, so every call sees the VM3 inventory.
        VmInstanceSpec spec = new VmInstanceSpec();
        spec.setVmInventory(VmInstanceInventory.valueOf(bean(DatabaseFacade.class).findByUuid(VM3, VmInstanceVO.class)));
        // a host with no free device of the spec refuses the start
        spec.setDestHost(HostInventory.valueOf(bean(DatabaseFacade.class).findByUuid(H3, HostVO.class)));
        ErrorCode err = await(c -> mgr.preInstantiateVmResource(spec, c));
        assertTrue(err != null && err.toString().contains("free pci devices of spec"), String.valueOf(err));

        spec.setDestHost(HostInventory.valueOf(bean(DatabaseFacade.class).findByUuid(H2, HostVO.class)));
        // On H2 the start goes through and pci(6) becomes Reserved.
        assertNull(await(c -> mgr.preInstantiateVmResource(spec, c)));
        assertEquals(PciDeviceStatus.Reserved, row(pci(6)).getStatus());
        // a start that fails gives back what was reserved
        assertNull(await(c -> mgr.preReleaseVmResource(spec, c)));
        assertEquals(PciDeviceStatus.Active, row(pci(6)).getStatus());
        // Instantiation is run again before postInstantiateVmResource, and after that pci(6) must
        // name VM3 as its VM.
        assertNull(await(c -> mgr.preInstantiateVmResource(spec, c)));
        assertNull(await(c -> mgr.postInstantiateVmResource(spec, c)));
        assertEquals(VM3, row(pci(6)).getVmInstanceUuid());

        // the VM found stopped on its host gives back the device of its spec
        VmAbnormalLifeCycleStruct struct = new VmAbnormalLifeCycleStruct();
        // The VmStoppedOnTheSameHost case is run through the flow the manager builds for it, and
        // that flow must clear pci(6)'s VM.
        struct.setOperation(VmAbnormalLifeCycleStruct.VmAbnormalLifeCycleOperation.VmStoppedOnTheSameHost);
        struct.setVmInstance(spec.getVmInventory());
        assertNull(runFlow(mgr.createVmAbnormalLifeCycleHandlingFlow(struct)));
        assertNull(row(pci(6)).getVmInstanceUuid());

        // Removing the spec from VM3 must delete its ref row.
        a = TestServer.call("DELETE", "/pci-device/pci-specs/" + GPU_SPEC + "/vm-instances/" + VM3, null);
        assertEquals(200, a.status, a.toString());
        assertFalse(Q.New(VmInstancePciDeviceSpecRefVO.class).eq(VmInstancePciDeviceSpecRefVO_.vmInstanceUuid, VM3).isExists());
    }

    @Test
    void migratingAVmWithADeviceAttachedByHandIsRefused() {
        // pci(7) is attached to VM1 by hand, and the migrate check must find that attachment.
        assertEquals(200, attach(pci(7), VM1).status);
        APIMigrateVmMsg msg = new APIMigrateVmMsg();
        msg.setVmInstanceUuid(VM1);
        // Of the global interceptors, only the one that is the PciDeviceManager is used. It is
        // called directly with a message that holds only the VM uuid.
        GlobalApiMessageInterceptor interceptor = bean(PluginRegistry.class).getExtensionList(GlobalApiMessageInterceptor.class)
                .stream().filter(i -> i instanceof PciDeviceManager).findFirst().get();
        ApiMessageInterceptionException e = assertThrows(ApiMessageInterceptionException.class, () -> interceptor.intercept(msg));
        assertTrue(e.getError().toString().contains("detach them before migrating"), e.getError().toString());

        APICreateVmInstanceMsg cmsg = new APICreateVmInstanceMsg();
        // A create message that names pci(2) in a pciDevice:: system tag is refused before any VM
        // exists.
        cmsg.setSystemTags(List.of("pciDevice::" + pci(2)));
        e = assertThrows(ApiMessageInterceptionException.class, () -> interceptor.intercept(cmsg));
        assertTrue(e.getError().toString().contains("can not be attached to a new vm"), e.getError().toString());
    }

    /**
     * A VM whose migration failed keeps running on its host with the device of its PCI spec.
     */
    @Test
    void aFailedMigrationLeavesTheVmItsDevices() throws Exception {
        // VM4 is given GPU_SPEC for one device, and pci(9) is the device checked afterwards.
        Answer a = TestServer.call("POST", "/pci-device/pci-specs/" + GPU_SPEC + "/vm-instances/" + VM4, "{\"params\": {\"pciDeviceNumber\": 1}}");
        assertEquals(200, a.status, a.toString());
        // failedToMigrateVm is called with H1 as the host and a plain operr error.
        bean(PciDeviceManager.class).failedToMigrateVm(VmInstanceInventory.valueOf(bean(DatabaseFacade.class).findByUuid(VM4, VmInstanceVO.class)),
                H1, Platform.operr("migration failed"));
        // a detach would be over well within the wait
        waitFor(() -> row(pci(9)).getVmInstanceUuid() == null);
        // After the full 10-second wait, pci(9) must still name VM4 and still be Attached.
        assertEquals(VM4, row(pci(9)).getVmInstanceUuid());
        assertEquals(PciDeviceStatus.Attached, row(pci(9)).getStatus());
    }

    @Test
    void aDestroyedVmGivesBackAllItsDevices() throws Exception {
        // pci(8) is attached by hand, so the release has a device to give back.
        assertEquals(200, attach(pci(8), VM1).status);
        VmInstanceSpec spec = new VmInstanceSpec();
        spec.setVmInventory(VmInstanceInventory.valueOf(bean(DatabaseFacade.class).findByUuid(VM1, VmInstanceVO.class)));
        // releaseVmResource is given only the VM inventory. Afterwards pci(8) has no VM, and its
        // address is gone from the agent's list for VM1.
        assertNull(await(c -> bean(PciDeviceManager.class).releaseVmResource(spec, c)));
        assertNull(row(pci(8)).getVmInstanceUuid());
        assertFalse(bean(KVMHostAgent.class).getVmPciDevices(VM1).contains("0000:38:00.0"));
    }

    @Test
    void aConnectedHostsDevicesAreReadFromIt() throws Exception {
        // H4 is made to report a single device, built as a JSON object with an address, a type, a
        // vendorId and a deviceId.
        JsonObject d = new JsonObject();
        d.addProperty("pciDeviceAddress", "0000:5e:00.0");
        d.addProperty("type", "GPU_3D_Controller");
        d.addProperty("vendorId", "10de");
        d.addProperty("deviceId", "1eb8");
        bean(KVMHostAgent.class).setPciDevices(H4, List.of(d));
        // afterHostConnected is called directly for H4 and its rows appear later, so the test
        // waits up to 10 seconds for any row on H4.
        bean(PciDeviceManager.class).afterHostConnected(HostInventory.valueOf(bean(DatabaseFacade.class).findByUuid(H4, HostVO.class)));
        waitFor(() -> Q.New(PciDeviceVO.class).eq(PciDeviceVO_.hostUuid, H4).isExists());
        // The row found must carry the reported address and be tied to GPU_SPEC.
        PciDeviceVO vo = Q.New(PciDeviceVO.class).eq(PciDeviceVO_.hostUuid, H4).find();
        assertEquals("0000:5e:00.0", vo.getPciDeviceAddress());
        assertEquals(GPU_SPEC, vo.getPciSpecUuid());
    }
}
