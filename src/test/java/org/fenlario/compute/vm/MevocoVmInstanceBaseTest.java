/*
 * Sends the premium messages of one VM to the VM service of a server that VmRest boots once for
 * the class, and checks the reply or the system tags, resource configs and agent state left
 * afterwards. Most go through VmRest.toVm; some go over CloudBus, and a few tests call a flow or
 * backend directly. ok and fails turn a reply into an assertion, the second also matching the
 * error text. Calls on the stopped VM mostly check that a setting is kept and read back, and calls
 * on the running VM check what reaches its host. One test persists a VM and a volume of its own.
 */
package org.fenlario.compute.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.fenlario.compute.vm.virtio.KvmUserVmVirtIODriverBackend;
import org.fenlario.boot.RestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APIChangeVmImageMsg;
import org.fenlario.header.vm.APIChangeVmPasswordMsg;
import org.fenlario.header.vm.APIDeleteVmUserDefinedXmlHookScriptMsg;
import org.fenlario.header.vm.APIGetVmXmlHookScriptMsg;
import org.fenlario.header.vm.APISetVmSecurityLevelMsg;
import org.fenlario.header.vm.APIDeleteVmUserDefinedXmlMsg;
import org.fenlario.header.vm.APIGetImageCandidatesForVmToChangeMsg;
import org.fenlario.header.vm.APIGetNicQosMsg;
import org.fenlario.header.vm.APIGetVmEmulatorPinningMsg;
import org.fenlario.header.vm.APIGetVmNumaMsg;
import org.fenlario.header.vm.APIGetVmXmlMsg;
import org.fenlario.header.vm.APIGetVmvNUMATopologyMsg;
import org.fenlario.header.vm.APISetNicQosMsg;
import org.fenlario.header.vm.APISetVmCleanTrafficMsg;
import org.fenlario.header.vm.APISetVmEmulatorPinningMsg;
import org.fenlario.header.vm.APISetVmNumaMsg;
import org.fenlario.header.vm.APISetVmUserDefinedXmlHookScriptMsg;
import org.fenlario.header.vm.APISetVmUserDefinedXmlMsg;
import org.fenlario.header.vm.APISyncVmClockMsg;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceReply;
import org.fenlario.header.vm.CloneVmSyncQosMsg;
import org.fenlario.header.vm.SetVmQgaSyncClockTaskMsg;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.mevoco.MevocoSystemTags;
import org.fenlario.mevoco.VolumeQosHelper;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.tag.TagManager;

/**
 * The premium messages of one VM, handed to the VM service of the started server as the mevoco
 * service passes them on; the VM service gives them to MevocoVmInstanceBase. VM 1 is stopped, VM
 * 2 runs on host 1.
 */
class MevocoVmInstanceBaseTest {
    /**
     * Stopped VM used by most tests; since the server is booted once, a setting one test makes on
     * it is still there for the others.
     */
    static final String VM = "e1000000000000000000000000000001";
    static final String RUNNING_VM = "e1000000000000000000000000000002";
    /**
     * A NIC whose QoS is set with VM's routing while VM is stopped.
     */
    static final String NIC = "n1000000000000000000000000000001";

    @BeforeAll
    static void boot() throws Exception {
        // Boots the server once before all tests, and shutdown stops it after the last one.
        VmRest.start();
    }

    @AfterAll
    static void shutdown() {
        VmRest.stop();
    }

    /**
     * Asserts the reply did not fail, with the error text as the message, and returns it so a
     * check can chain on it.
     */
    private static JsonObject ok(JsonObject r) {
        assertFalse(VmRest.failed(r), VmRest.error(r));
        return r;
    }

    /**
     * Asserts failure and that the error text contains the given words, such as not Running for a
     * running-only action on the stopped VM.
     */
    private static void fails(JsonObject r, String text) {
        assertTrue(VmRest.failed(r));
        assertTrue(VmRest.error(r).contains(text), VmRest.error(r));
    }

    @Test
    void syncClockOfStoppedVmFails() throws Exception {
        APISyncVmClockMsg msg = new APISyncVmClockMsg();
        msg.setVmInstanceUuid(VM);
        // VM is stopped, so a clock sync is refused with not Running.
        fails(VmRest.toVm(msg, VM), "not Running");
    }

    @Test
    void syncClockOfRunningVm() throws Exception {
        APISyncVmClockMsg msg = new APISyncVmClockMsg();
        msg.setVmInstanceUuid(RUNNING_VM);
        // The reply carries the VM inventory, whose uuid must be the running VM's.
        assertEquals(RUNNING_VM, ok(VmRest.toVm(msg, RUNNING_VM)).getAsJsonObject("inventory").get("uuid").getAsString());
    }

    @Test
    void emulatorPinningOfRunningVmGoesToItsHost() throws Exception {
        APISetVmEmulatorPinningMsg set = new APISetVmEmulatorPinningMsg();
        set.setUuid(RUNNING_VM);
        set.setEmulatorPinning("2");
        ok(VmRest.toVm(set, RUNNING_VM));
        // The pinning sent for a running VM is still recorded as that VM's system tag.
        assertEquals("2", MevocoVmSystemTags.EMULATOR_PINNING.getTokenByResourceUuid(RUNNING_VM, MevocoVmSystemTags.EMULATOR_PINNING_TOKEN));
    }

    @Test
    void nicQosOfRunningVmIsSetOnItsHost() throws Exception {
        APISetNicQosMsg set = new APISetNicQosMsg();
        set.setUuid("n1000000000000000000000000000002");
        set.setInboundBandwidth(30720L);
        // The NIC ending in 2 is set with the running VM's routing, and the inbound limit of 30720
        // must read back unchanged.
        ok(VmRest.toVm(set, RUNNING_VM));
        APIGetNicQosMsg get = new APIGetNicQosMsg();
        get.setUuid("n1000000000000000000000000000002");
        assertEquals(30720, ok(VmRest.toVm(get, RUNNING_VM)).get("inboundBandwidth").getAsLong());
    }

    @Test
    void changePasswordOfStoppedVmFails() throws Exception {
        APIChangeVmPasswordMsg msg = new APIChangeVmPasswordMsg();
        msg.setVmInstanceUuid(VM);
        msg.setAccount("root");
        msg.setPassword("password");
        fails(VmRest.toVm(msg, VM), "not Running");
    }

    @Test
    void emulatorPinningIsKeptAndRead() throws Exception {
        APISetVmEmulatorPinningMsg set = new APISetVmEmulatorPinningMsg();
        set.setUuid(VM);
        set.setEmulatorPinning("0-1");
        // A range such as 0-1 is stored as given and returned by the get message.
        ok(VmRest.toVm(set, VM));
        APIGetVmEmulatorPinningMsg get = new APIGetVmEmulatorPinningMsg();
        get.setUuid(VM);
        assertEquals("0-1", ok(VmRest.toVm(get, VM)).get("emulatorPinning").getAsString());
    }

    @Test
    void numaIsKeptAndRead() throws Exception {
        APISetVmNumaMsg set = new APISetVmNumaMsg();
        set.setUuid(VM);
        set.setEnable(true);
        ok(VmRest.toVm(set, VM));
        APIGetVmNumaMsg get = new APIGetVmNumaMsg();
        get.setUuid(VM);
        assertTrue(ok(VmRest.toVm(get, VM)).get("enable").getAsBoolean());
    }

    @Test
    void numaOfRunningVmCannotChange() throws Exception {
        APISetVmNumaMsg set = new APISetVmNumaMsg();
        set.setUuid(RUNNING_VM);
        set.setEnable(true);
        // NUMA can only change on a stopped VM, so the running one is refused with not Stopped.
        fails(VmRest.toVm(set, RUNNING_VM), "not Stopped");
    }

    @Test
    void vnumaTopologyOfStoppedVmFails() throws Exception {
        APIGetVmvNUMATopologyMsg msg = new APIGetVmvNUMATopologyMsg();
        msg.setUuid(VM);
        fails(VmRest.toVm(msg, VM), "not Running");
    }

    /**
     * The host of the running VM reads its domain and virtual NUMA nodes from its records.
     */
    @Test
    void xmlAndVnumaTopologyOfRunningVm() throws Exception {
        APIGetVmXmlMsg get = new APIGetVmXmlMsg();
        get.setVmInstanceUuid(RUNNING_VM);
        // The reply's xml field is Base64, decoded as UTF-8 before the domain text is searched.
        String xml = new String(Base64.getDecoder().decode(ok(VmRest.toVm(get, RUNNING_VM)).get("xml").getAsString()), StandardCharsets.UTF_8);
        // The disk path, MAC and memory must all come from the running VM's domain as its host
        // reports it.
        assertTrue(xml.contains("<source file='/var/lib/ps/v4.qcow2'/>") && xml.contains("<mac address='FA:16:3E:00:00:02'/>")
                && xml.contains("<memory unit='KiB'>1048576</memory>"), xml);
        APIGetVmvNUMATopologyMsg topology = new APIGetVmvNUMATopologyMsg();
        topology.setUuid(RUNNING_VM);
        JsonObject node = ok(VmRest.toVm(topology, RUNNING_VM)).getAsJsonArray("topology").get(0).getAsJsonObject();
        assertEquals(1, node.getAsJsonArray("cpus").size());
        // 1073741824 bytes is the domain's 1048576 KiB times 1024, all on the first node along
        // with its one CPU.
        assertEquals(1073741824L, node.get("memSize").getAsLong());
    }

    @Test
    void userDefinedXmlIsSetReadAndDeleted() throws Exception {
        // The XML is sent Base64-encoded, and the get must return that same encoded string.
        String xml = Base64.getEncoder().encodeToString("<domain type='kvm'/>".getBytes(StandardCharsets.UTF_8));
        APISetVmUserDefinedXmlMsg set = new APISetVmUserDefinedXmlMsg();
        set.setVmInstanceUuid(VM);
        set.setXmlBase64(xml);
        ok(VmRest.toVm(set, VM));
        APIGetVmXmlMsg get = new APIGetVmXmlMsg();
        get.setVmInstanceUuid(VM);
        JsonObject r = ok(VmRest.toVm(get, VM));
        assertEquals(xml, r.get("xml").getAsString());
        // Once a user-defined XML is set, the stopped VM's get returns it and flags it
        // userDefined.
        assertTrue(r.get("userDefined").getAsBoolean());
        APIDeleteVmUserDefinedXmlMsg delete = new APIDeleteVmUserDefinedXmlMsg();
        delete.setVmInstanceUuid(VM);
        ok(VmRest.toVm(delete, VM));
        APIGetVmXmlMsg again = new APIGetVmXmlMsg();
        again.setVmInstanceUuid(VM);
        // After the delete the stopped VM has no XML to show, so the get fails as for any stopped
        // VM.
        fails(VmRest.toVm(again, VM), "not Running");
    }

    @Test
    void userDefinedXmlThatIsNoDomainIsRefused() throws Exception {
        APISetVmUserDefinedXmlMsg set = new APISetVmUserDefinedXmlMsg();
        set.setVmInstanceUuid(VM);
        set.setXmlBase64(Base64.getEncoder().encodeToString("<network/>".getBytes(StandardCharsets.UTF_8)));
        // A root element other than domain, here network, is refused with a message naming a
        // libvirt domain.
        fails(VmRest.toVm(set, VM), "not a libvirt domain");
    }

    @Test
    void xmlHookScriptIsSetAndDeleted() throws Exception {
        APISetVmUserDefinedXmlHookScriptMsg set = new APISetVmUserDefinedXmlHookScriptMsg();
        set.setVmInstanceUuid(VM);
        set.setXmlHookScript("echo hook");
        ok(VmRest.toVm(set, VM));
        APIGetVmXmlHookScriptMsg get = new APIGetVmXmlHookScriptMsg();
        get.setVmInstanceUuid(VM);
        assertEquals("echo hook", ok(VmRest.toVm(get, VM)).get("hookScript").getAsString());
        APIDeleteVmUserDefinedXmlHookScriptMsg delete = new APIDeleteVmUserDefinedXmlHookScriptMsg();
        delete.setVmInstanceUuid(VM);
        ok(VmRest.toVm(delete, VM));
        // Deleting the script removes the system tag itself, not only its value.
        assertFalse(MevocoVmSystemTags.XML_HOOK_SCRIPT.hasTag(VM));
    }

    @Test
    void securityLevelIsKept() throws Exception {
        APISetVmSecurityLevelMsg msg = new APISetVmSecurityLevelMsg();
        msg.setUuid(VM);
        msg.setSecurityLevel("high");
        ok(VmRest.toVm(msg, VM));
        // The level is read back from the VM's security-level tag token.
        assertEquals("high", MevocoVmSystemTags.SECURITY_LEVEL.getTokenByResourceUuid(VM, MevocoVmSystemTags.SECURITY_LEVEL_TOKEN));
    }

    @Test
    void cleanTrafficIsKept() throws Exception {
        APISetVmCleanTrafficMsg msg = new APISetVmCleanTrafficMsg();
        msg.setUuid(VM);
        msg.setEnable(true);
        ok(VmRest.toVm(msg, VM));
        // Clean traffic is kept under VmSystemTags, not MevocoVmSystemTags, as the string true.
        assertEquals("true", VmSystemTags.CLEAN_TRAFFIC.getTokenByResourceUuid(VM, VmSystemTags.CLEAN_TRAFFIC_TOKEN));
    }

    /**
     * The host of the running VM tells its first boot device (the first of its boot order) and
     * defines its NICs again when its clean traffic setting changes.
     */
    @Test
    void firstBootDeviceAndCleanTrafficOfRunningVm() throws Exception {
        // Asked through a REST GET rather than a message; the host answers CdRom.
        JsonObject r = VmRest.call("GET", "/vm-instances/" + RUNNING_VM + "/first-boot-device", null);
        assertEquals("CdRom", ok(r).get("firstBootDevice").getAsString());
        APISetVmCleanTrafficMsg msg = new APISetVmCleanTrafficMsg();
        msg.setUuid(RUNNING_VM);
        msg.setEnable(true);
        ok(VmRest.toVm(msg, RUNNING_VM));
        // The agent's settings for the running VM on host 1 show the new flag and its NICs defined
        // again, the first being vnic2.0.
        JsonObject vm = Platform.getComponentLoader().getComponent(org.fenlario.kvm.KVMHostAgent.class).getVmSettings("h1000000000000000000000000000001", RUNNING_VM);
        assertTrue(vm.get("cleanTraffic").getAsBoolean());
        assertEquals("vnic2.0", vm.getAsJsonArray("nics").get(0).getAsString());
    }

    @Test
    void nicQosOfStoppedVmIsKeptAsTags() throws Exception {
        APISetNicQosMsg set = new APISetNicQosMsg();
        set.setUuid(NIC);
        set.setOutboundBandwidth(10240L);
        set.setInboundBandwidth(20480L);
        // With VM stopped both limits are stored, and the get reads each back in its own field.
        ok(VmRest.toVm(set, VM));
        APIGetNicQosMsg get = new APIGetNicQosMsg();
        get.setUuid(NIC);
        JsonObject r = ok(VmRest.toVm(get, VM));
        assertEquals(10240, r.get("outboundBandwidth").getAsLong());
        assertEquals(20480, r.get("inboundBandwidth").getAsLong());
    }

    @Test
    void imageCandidatesLeaveOutTheCurrentImageAndIsos() throws Exception {
        APIGetImageCandidatesForVmToChangeMsg msg = new APIGetImageCandidatesForVmToChangeMsg();
        msg.setVmInstanceUuid(VM);
        // Exactly one image is left once the current image and ISOs are left out.
        assertEquals(1, ok(VmRest.toVm(msg, VM)).getAsJsonArray("inventories").size());
    }

    /** VM 3's root volume is on a ZSES storage: each new root is made there, Enabled, the one before deleted. */
    @Test
    void changeImageMakesTheNewRootOnItsStorageAndDeletesTheOld() throws Exception {
        // The agent's file map for host 1 is fetched once here and checked after each change.
        java.util.Map<String, Long> files = Platform.getComponentLoader().getComponent(org.fenlario.kvm.KVMHostAgent.class)
                .getZsesFiles("h1000000000000000000000000000001");
        String[] paths = new String[2];
        for (int i = 0; i < 2; i++) {
            // i = 0 asks for the image whose uuid ends in 2 and expects Windows; i = 1 asks for
            // the one ending in 1 and expects Linux.
            JsonObject inv = ok(VmRest.call("PUT", "/vm-instances/e1000000000000000000000000000003/actions",
                    "{\"changeVmImage\":{\"imageUuid\":\"i100000000000000000000000000000" + (2 - i) + "\"}}")).getAsJsonObject("inventory");
            assertEquals(i == 0 ? "Windows" : "Linux", inv.get("platform").getAsString());
            // The first of allVolumes is taken as the root, and its install path is kept for the
            // check after the second change.
            paths[i] = inv.getAsJsonArray("allVolumes").get(0).getAsJsonObject().get("installPath").getAsString();
            assertEquals("Enabled", inv.getAsJsonArray("allVolumes").get(0).getAsJsonObject().get("state").getAsString());
            assertTrue(files.containsKey(paths[i]), paths[i]);
        }
        // After the second change, the root made by the first change is gone from the host's
        // files.
        assertFalse(files.containsKey(paths[0]), paths[0]);
    }

    @Test
    void cloneWithNoStrategyStartsTheClone() throws Exception {
        // The body names one clone and gives no strategy; the first inventory in the result must
        // be Running.
        JsonObject r = ok(VmRest.call("PUT", "/vm-instances/" + VM + "/clone", "{\"params\":{\"names\":[\"clone-2\"]}}"));
        assertEquals("Running", r.getAsJsonObject("result").getAsJsonArray("inventories").get(0).getAsJsonObject()
                .getAsJsonObject("inventory").get("state").getAsString());
    }

    /** VM 4's NICs by device: l3 networks 3, 1, 2; each clone reads them anew. */
    @Test
    void clonesTakeTheNicOrderOfTheSource() throws Exception {
        for (int i = 0; i < 3; i++) {
            JsonObject r = ok(VmRest.call("PUT", "/vm-instances/e1000000000000000000000000000004/clone",
                    "{\"params\":{\"names\":[\"c-" + i + "\"],\"strategy\":\"JustCreate\"}}"));
            StringBuilder order = new StringBuilder();
            // Sorts the clone's NICs by deviceId and appends the last character, index 31, of each
            // l3NetworkUuid.
            r.getAsJsonObject("result").getAsJsonArray("inventories").get(0).getAsJsonObject().getAsJsonObject("inventory")
                    .getAsJsonArray("vmNics").asList().stream()
                    .map(com.google.gson.JsonElement::getAsJsonObject).sorted(java.util.Comparator.comparingInt(n -> n.get("deviceId").getAsInt()))
                    .forEach(n -> order.append(n.get("l3NetworkUuid").getAsString().charAt(31)));
            // Devices 0, 1 and 2 on l3 networks ending in 3, 1 and 2 give 312, for every one of
            // the three clones.
            assertEquals("312", order.toString());
        }
    }

    @Test
    void qosOfSourceVmIsCopiedToItsClone() {
        TagManager tagMgr = Platform.getComponentLoader().getComponent(TagManager.class);
        // The inbound bandwidth tag is put on the source VM first and stays on VM after this test.
        tagMgr.createNonInherentSystemTag(VM, "networkInboundBandwidth::40960", VmInstanceVO.class.getSimpleName());
        CloneVmSyncQosMsg msg = new CloneVmSyncQosMsg();
        msg.setSrcVm(VmInstanceInventory.valueOf(Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(VM, VmInstanceVO.class)));
        msg.setDstVmUuid(RUNNING_VM);
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        // The message is routed by the source VM's uuid, not the destination's.
        bus.makeTargetServiceIdByResourceUuid(msg, VmInstanceConstant.SERVICE_ID, VM);
        MessageReply reply = bus.call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // The destination now holds the same 40960 token.
        assertEquals("40960", MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH.getTokenByResourceUuid(RUNNING_VM, VmInstanceVO.class,
                MevocoSystemTags.NETWORK_INBOUND_BANDWIDTH_TOKEN));
    }

    /** The running clone's host is gone, so the host takes none of its volume limits: the copy fails. */
    @Test
    void volumeQosTheHostDoesNotTakeFailsTheCopyToTheClone() {
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        VmInstanceVO clone = new VmInstanceVO();
        clone.setUuid(Platform.getUuid());
        clone.setName("clone-on-a-gone-host");
        clone.setType("UserVm");
        clone.setState(VmInstanceState.Running);
        // The persisted clone names the host ending in 9; its root's QoS sets one limit of 1048576
        // and leaves the other five null.
        clone.setHostUuid("h1000000000000000000000000000009");
        dbf.persist(clone);
        VolumeVO root = new VolumeVO();
        root.setUuid(Platform.getUuid());
        root.setName("ROOT-for-clone-on-a-gone-host");
        root.setVmInstanceUuid(clone.getUuid());
        root.setInstallPath("/var/lib/ps/gone.qcow2");
        root.setType(VolumeType.Root);
        root.setStatus(VolumeStatus.Ready);
        root.setVolumeQos(VolumeQosHelper.getVolumeQosString(VolumeQosHelper.getVolumeQos(1048576L, null, null, null, null, null)));
        dbf.persist(root);
        CloneVmSyncQosMsg msg = new CloneVmSyncQosMsg();
        msg.setSrcVm(VmInstanceInventory.valueOf(dbf.findByUuid(VM, VmInstanceVO.class)));
        msg.setDstVmUuid(clone.getUuid());
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, VmInstanceConstant.SERVICE_ID, VM);
        // The copy to this clone must come back as a failure.
        assertFalse(bus.call(msg).isSuccess());
    }

    /** VM 3 has no NICs, so the NIC step of a QoS copy to it has no limit to set and moves on. */
    @Test
    void nicQosStepOfAVmWithNoNicsMovesOn() throws Exception {
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        // The flow runs alone in a simple chain: done completes the future with null, and error
        // completes it with the error code.
        FlowChainBuilder.newSimpleFlowChain()
                .then(new SyncItOnNicFlow(new MevocoVmInstanceBase(dbf.findByUuid(VM, VmInstanceVO.class)),
                        VmInstanceInventory.valueOf(dbf.findByUuid("e1000000000000000000000000000003", VmInstanceVO.class)),
                        new HashMap<>(), new HashMap<>()))
                .done(() -> done.complete(null))
                .error(done::complete)
                .start();
        // A null within 10 s means the chain reached done; an error code or a timeout fails the
        // test.
        assertNull(done.get(10, TimeUnit.SECONDS));
    }

    @Test
    void virtioDriverOfStoppedVmNeedsNoDetach() throws Exception {
        KvmUserVmVirtIODriverBackend backend = Platform.getComponentLoader().getComponent(KvmUserVmVirtIODriverBackend.class);
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        // Completion(null) has no parent; success and fail each complete the future.
        backend.detachVirtIOVfd(VM, new Completion(null) {
            @Override
            public void success() {
                done.complete(null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.complete(errorCode);
            }
        });
        // Detaching on the stopped VM must succeed within 10 s.
        assertNull(done.get(10, TimeUnit.SECONDS));
    }

    @Test
    void cloneVmMakesACopyStartedPaused() {
        CloneVmInstanceMsg msg = new CloneVmInstanceMsg();
        msg.setVmInstanceUuid(VM);
        msg.setNames(Collections.singletonList("clone-1"));
        // The clone is asked for with CreateStopped, and the checks below expect it to report
        // Paused.
        msg.setStrategy("CreateStopped");
        SessionInventory session = new SessionInventory();
        // The clone runs under a session of the admin account.
        session.setAccountUuid(RestServer.ADMIN_ACCOUNT_UUID);
        msg.setSession(session);
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, VmInstanceConstant.SERVICE_ID, VM);
        MessageReply reply = bus.call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        CloneVmInstanceReply r = reply.castReply();
        // One clone is made, named clone-1, and the reply lists one temporary image.
        assertEquals(1, r.getResults().getNumberOfClonedVm());
        VmInstanceInventory clone = r.getResults().getInventories().get(0).getInventory();
        assertEquals("clone-1", clone.getName());
        assertEquals("Paused", clone.getState());
        assertEquals(1, r.getTempImages().size());
    }

    @Test
    void clockSyncTaskSettingsAreKeptPerVm() {
        SetVmQgaSyncClockTaskMsg msg = new SetVmQgaSyncClockTaskMsg();
        msg.setVmInstanceUuid(VM);
        // The interval of 600 and sync-after-resume true go in one message.
        msg.setIntervalInSeconds(600);
        msg.setSyncAfterVMResume(true);
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, VmInstanceConstant.SERVICE_ID, VM);
        MessageReply reply = bus.call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        ResourceConfigFacade rcf = Platform.getComponentLoader().getComponent(ResourceConfigFacade.class);
        // Each setting is stored as the VM's own resource config value, as a string.
        assertEquals("600", rcf.getResourceConfig(VmClockSyncConstant.SYNC_INTERVAL_CONFIG).getResourceConfigValue(VM));
        assertEquals("true", rcf.getResourceConfig(VmClockSyncConstant.SYNC_AFTER_RESUME_CONFIG).getResourceConfigValue(VM));
    }
}
