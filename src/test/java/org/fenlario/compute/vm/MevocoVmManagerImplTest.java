/*
 * Drives the VM service end to end, mostly through REST calls made with VmRest and, for start and
 * stop, through messages on the cloud bus, and checks the JSON inventory or counters in each
 * reply. The class-wide setup starts the REST side once before the first test and stops it after
 * the last. Tests run in the order of their @Order values and share state: the uuids below name
 * fixture records, and later tests rely on what earlier ones left behind, such as an attached
 * volume, a metadata file on disk or a changed MAC. Reordering or removing a test can change what
 * later ones see.
 */
package org.fenlario.compute.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import com.google.gson.JsonObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.metadata.ResourceMetadata;
import org.fenlario.header.vm.metadata.VmInstanceMetadataDTO;
import org.fenlario.header.vm.metadata.VolumeResourceMetadata;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * The APIs of the mevocoVm service, called over REST from the start: VM creation from a volume,
 * a snapshot or a snapshot group, the VM metadata kept on primary storage, and the per-VM APIs it
 * hands to the VM.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MevocoVmManagerImplTest {
    /**
     * Fixture uuids for an existing VM, a NIC, a volume that must be free until test 1 uses it as
     * a root volume, and the primary storage whose folder holds the metadata files.
     */
    static final String VM = "e1000000000000000000000000000001";
    static final String NIC = "n1000000000000000000000000000001";
    static final String FREE_VOLUME = "v1000000000000000000000000000001";
    static final String PS = "p1000000000000000000000000000001";

    @BeforeAll
    static void boot() throws Exception {
        // Runs once for the whole class, and every test below assumes the REST side is up.
        VmRest.start();
    }

    @AfterAll
    static void shutdown() {
        VmRest.stop();
    }

    /** Sends a message to the VM service for the VM, as the host does, and waits for its reply. */
    private static MessageReply toVmService(NeedReplyMessage msg, String vmUuid) {
        // The bus is looked up from the component loader on each call, so boot() must already have
        // run. The target service id is derived from the VM uuid, so the message goes to the VM
        // service for that VM, and bus.call blocks until the reply arrives.
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, VmInstanceConstant.SERVICE_ID, vmUuid);
        return bus.call(msg);
    }

    @Test
    @Order(1)
    void createVmFromVolumeStopped() throws Exception {
        // Memory is given in bytes: 2147483648 is 2 x 1073741824, that is 2 GiB. CreateStopped
        // asks for a VM that is created but not started, which the state check below expects.
        JsonObject r = VmRest.call("POST", "/vm-instances/from/volume", "{\"params\":{\"name\":\"from-volume\",\"volumeUuid\":\"" + FREE_VOLUME
                + "\",\"cpuNum\":2,\"memorySize\":2147483648,\"strategy\":\"CreateStopped\",\"l3NetworkUuids\":[\"l1000000000000000000000000000001\"]}}");
        assertFalse(VmRest.failed(r), VmRest.error(r));
        JsonObject inv = r.getAsJsonObject("inventory");
        // The given volume becomes the root volume, and since the request names no image, the
        // image uuid is expected to come from the fixture data.
        assertEquals(FREE_VOLUME, inv.get("rootVolumeUuid").getAsString());
        assertEquals("Stopped", inv.get("state").getAsString());
        assertEquals("i1000000000000000000000000000001", inv.get("imageUuid").getAsString());
        // The single L3 network in the request gives exactly one NIC.
        assertEquals(1, inv.getAsJsonArray("vmNics").size());
    }

    @Test
    @Order(2)
    void createVmFromAttachedVolumeFails() throws Exception {
        // This uses the same volume that test 1 attached to the VM it made, so it depends on test
        // 1 having run first.
        JsonObject r = VmRest.call("POST", "/vm-instances/from/volume", "{\"params\":{\"name\":\"again\",\"volumeUuid\":\"" + FREE_VOLUME
                + "\",\"cpuNum\":1,\"memorySize\":1073741824}}");
        assertTrue(VmRest.failed(r));
        assertTrue(VmRest.error(r).contains("is attached to the vm"), VmRest.error(r));
    }

    @Test
    @Order(3)
    void createVmFromVolumeSnapshot() throws Exception {
        // The snapshot uuid goes in the path, not the body, and the new VM holds only a root
        // volume made from it.
        JsonObject r = VmRest.call("POST", "/vm-instances/from/volume-snapshots/s1000000000000000000000000000001",
                "{\"params\":{\"name\":\"from-snapshot\",\"cpuNum\":1,\"memorySize\":1073741824,\"strategy\":\"CreateStopped\"}}");
        assertFalse(VmRest.failed(r), VmRest.error(r));
        JsonObject inv = r.getAsJsonObject("inventory");
        assertEquals(1, inv.getAsJsonArray("allVolumes").size());
        assertEquals("Root", inv.getAsJsonArray("allVolumes").get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    @Order(4)
    void createVmFromVolumeSnapshotGroup() throws Exception {
        // The fixture group yields two volumes on the new VM.
        JsonObject r = VmRest.call("POST", "/vm-instances/from/volume-snapshot-groups/g1000000000000000000000000000001",
                "{\"params\":{\"name\":\"from-group\",\"cpuNum\":1,\"memorySize\":1073741824,\"strategy\":\"CreateStopped\"}}");
        assertFalse(VmRest.failed(r), VmRest.error(r));
        assertEquals(2, r.getAsJsonObject("inventory").getAsJsonArray("allVolumes").size());
    }

    @Test
    @Order(5)
    void updateMetadataThenReadItFromPrimaryStorage() throws Exception {
        // An action is sent by PUT with the action name as the only key of the body. The reply
        // carries the written metadata as a string, which must contain the VM uuid.
        JsonObject u = VmRest.call("PUT", "/vm-instances/" + VM + "/metadata/actions", "{\"updateVmInstanceMetadata\":{}}");
        assertFalse(VmRest.failed(u), VmRest.error(u));
        assertTrue(u.get("metadata").getAsString().contains(VM));

        // Metadata files live at <ps.metadata.root>/<primary storage uuid>/<vm uuid>.json, where
        // the root comes from a system property set for the test run.
        String path = System.getProperty("ps.metadata.root") + "/" + PS + "/" + VM + ".json";
        JsonObject g = VmRest.call("PUT", "/primary-storage/" + PS + "/vm-instances/metadata/actions",
                "{\"getVmInstanceMetadataFromPrimaryStorage\":{\"metadataPath\":\"" + path + "\"}}");
        assertFalse(VmRest.failed(g), VmRest.error(g));
        // Reading the file back must give the same string that the update returned.
        assertEquals(u.get("metadata").getAsString(), g.get("metadata").getAsString());
    }

    @Test
    @Order(6)
    void registerVmFromMetadata() throws Exception {
        // The primary storage folder may not exist yet, so createDirectories runs before the
        // write.
        Path file = Paths.get(System.getProperty("ps.metadata.root"), PS, "e9000000000000000000000000000009.json");
        Files.createDirectories(file.getParent());
        Files.write(file, lostVmMetadata().getBytes(StandardCharsets.UTF_8));
        JsonObject r = VmRest.call("POST", "/vm-instances/from/metadata", "{\"params\":{\"metadataPath\":\"" + file
                + "\",\"primaryStorageUuid\":\"" + PS + "\",\"clusterUuid\":\"c1000000000000000000000000000001\",\"name\":\"registered\"}}");
        assertFalse(VmRest.failed(r), VmRest.error(r));
        JsonObject inv = r.getAsJsonObject("inventory");
        // The uuid comes from the file, while the name in the request replaces the name "lost"
        // stored there. The Running state in the file becomes Stopped on registration, and the
        // last host is expected to be the fixture host.
        assertEquals("e9000000000000000000000000000009", inv.get("uuid").getAsString());
        assertEquals("registered", inv.get("name").getAsString());
        assertEquals("Stopped", inv.get("state").getAsString());
        assertEquals("h1000000000000000000000000000001", inv.get("lastHostUuid").getAsString());
        assertEquals(1, inv.getAsJsonArray("allVolumes").size());
    }

    /**
     * The metadata that a primary storage keeps for a VM whose records are gone.
     */
    private static String lostVmMetadata() {
        // Builds the VM and its root volume as entity objects and serializes each to JSON inside a
        // metadata wrapper, then serializes the DTO, so the result nests JSON strings inside JSON.
        // The root volume points back to the VM uuid, and the VM names that volume as its root.
        VmInstanceVO vm = new VmInstanceVO();
        vm.setUuid("e9000000000000000000000000000009");
        vm.setName("lost");
        vm.setRootVolumeUuid("v9000000000000000000000000000009");
        vm.setArchitecture("x86_64");
        vm.setCpuNum(1);
        vm.setMemorySize(1073741824L);
        vm.setType("UserVm");
        vm.setState(VmInstanceState.Running);
        VolumeVO root = new VolumeVO();
        root.setUuid("v9000000000000000000000000000009");
        root.setName("ROOT-for-lost");
        root.setVmInstanceUuid(vm.getUuid());
        root.setInstallPath("/var/lib/ps/v9.qcow2");
        root.setType(VolumeType.Root);
        root.setStatus(VolumeStatus.Ready);
        ResourceMetadata vmMeta = new ResourceMetadata();
        vmMeta.setResourceUuid(vm.getUuid());
        vmMeta.setVo(JSONObjectUtil.toJsonString(vm));
        VolumeResourceMetadata volMeta = new VolumeResourceMetadata();
        volMeta.setResourceUuid(root.getUuid());
        volMeta.setVo(JSONObjectUtil.toJsonString(root));
        VmInstanceMetadataDTO dto = new VmInstanceMetadataDTO();
        dto.setVm(vmMeta);
        dto.setVolumes(Collections.singletonList(volMeta));
        return JSONObjectUtil.toJsonString(dto);
    }

    @Test
    @Order(7)
    void registerTheSameVmAgainIsRefused() throws Exception {
        // This is the same path as in test 5. The update just below makes sure the file exists and
        // describes a VM that is already registered, so registration must fail with a duplicate
        // error.
        String path = System.getProperty("ps.metadata.root") + "/" + PS + "/" + VM + ".json";
        VmRest.call("PUT", "/vm-instances/" + VM + "/metadata/actions", "{\"updateVmInstanceMetadata\":{}}");
        JsonObject r = VmRest.call("POST", "/vm-instances/from/metadata", "{\"params\":{\"metadataPath\":\"" + path
                + "\",\"primaryStorageUuid\":\"" + PS + "\",\"clusterUuid\":\"c1000000000000000000000000000001\"}}");
        assertTrue(VmRest.failed(r));
        assertTrue(VmRest.error(r).contains("refuse duplicate registration"), VmRest.error(r));
    }

    @Test
    @Order(8)
    void cleanupMetadataOfSomeVms() throws Exception {
        // The first uuid has metadata from earlier tests and the second is expected to fail. A
        // failure does not fail the whole call: the reply counts cleaned and failed VMs and lists
        // the failed uuids.
        JsonObject r = VmRest.call("PUT", "/vm-instances/metadata/actions",
                "{\"cleanupVmInstanceMetadata\":{\"vmUuids\":[\"" + VM + "\",\"e0000000000000000000000000000404\"]}}");
        assertFalse(VmRest.failed(r), VmRest.error(r));
        assertEquals(1, r.get("totalCleaned").getAsInt());
        assertEquals(1, r.get("totalFailed").getAsInt());
        assertEquals("e0000000000000000000000000000404", r.getAsJsonArray("failedVmUuids").get(0).getAsString());
    }

    @Test
    @Order(9)
    void cleanupAllMetadata() throws Exception {
        // Test 8 removed this VM's metadata, so it is written again to give the cleanup one file
        // to remove.
        VmRest.call("PUT", "/vm-instances/" + VM + "/metadata/actions", "{\"updateVmInstanceMetadata\":{}}");
        JsonObject r = VmRest.call("PUT", "/vm-instances/metadata/all/actions",
                "{\"cleanupAllVmInstanceMetadata\":{\"primaryStorageUuids\":[\"" + PS + "\",\"p0000000000000000000000000000404\"]}}");
        assertFalse(VmRest.failed(r), VmRest.error(r));
        // Both primary storages are counted, only the first cleans anything, and the cause for the
        // second is kept under its uuid in failedPrimaryStorageCauses.
        assertEquals(2, r.get("totalPrimaryStorages").getAsInt());
        assertEquals(1, r.get("totalCleaned").getAsInt());
        assertTrue(r.getAsJsonObject("failedPrimaryStorageCauses").has("p0000000000000000000000000000404"));
    }

    @Test
    @Order(10)
    void setVmQgaIsHandedToTheVm() throws Exception {
        // The qga setting is stored as a system tag on the VM, and the test checks that tag
        // directly rather than through another API.
        JsonObject r = VmRest.call("PUT", "/vm-instances/" + VM + "/actions", "{\"setVmQga\":{\"enable\":true}}");
        assertFalse(VmRest.failed(r), VmRest.error(r));
        assertTrue(org.fenlario.compute.vm.VmSystemTags.VM_INJECT_QEMUGA.hasTag(VM));
    }

    @Test
    @Order(11)
    void firstBootDeviceOfStoppedVmFails() throws Exception {
        // At this point the VM is expected not to be running, since it is only started in test 15,
        // so reading its first boot device is refused.
        JsonObject r = VmRest.call("GET", "/vm-instances/" + VM + "/first-boot-device", null);
        assertTrue(VmRest.failed(r));
        assertTrue(VmRest.error(r).contains("not Running"), VmRest.error(r));
    }

    @Test
    @Order(12)
    void deleteNicQosOfStoppedVm() throws Exception {
        // The direction is passed as a query parameter, and deleting the QoS is expected to
        // succeed while the VM is not running.
        JsonObject r = VmRest.call("DELETE", "/vm-instances/nics/" + NIC + "/nic-qos?direction=in", null);
        assertFalse(VmRest.failed(r), VmRest.error(r));
    }

    @Test
    @Order(13)
    void updateNicMac() throws Exception {
        // The first MAC is expected to belong to another NIC in the fixture data, so the update is
        // refused. The second MAC is unused, so it is applied and shows in the returned inventory.
        JsonObject inUse = VmRest.call("PUT", "/vm-instances/nics/" + NIC + "/actions", "{\"updateVmNicMac\":{\"mac\":\"fa:16:3e:00:00:02\"}}");
        assertTrue(VmRest.error(inUse).contains("is used by another nic"), inUse.toString());
        JsonObject r = VmRest.call("PUT", "/vm-instances/nics/" + NIC + "/actions", "{\"updateVmNicMac\":{\"mac\":\"fa:16:3e:00:00:99\"}}");
        assertFalse(VmRest.failed(r), VmRest.error(r));
        assertEquals("fa:16:3e:00:00:99", r.getAsJsonObject("inventory").get("mac").getAsString());
    }

    @Test
    @Order(14)
    void runningVmWritesItsMetadataBeforeItStops() throws Exception {
        // Passing a host uuid and no strategy makes the VM be created and started on that host.
        JsonObject r = VmRest.call("POST", "/vm-instances/from/volume", "{\"params\":{\"name\":\"running\",\"volumeUuid\":\"v1000000000000000000000000000003\",\"cpuNum\":1,\"memorySize\":1073741824,\"hostUuid\":\"h1000000000000000000000000000001\"}}");
        assertFalse(VmRest.failed(r), VmRest.error(r));
        JsonObject inv = r.getAsJsonObject("inventory");
        assertEquals("Running", inv.get("state").getAsString());
        String vmUuid = inv.get("uuid").getAsString();

        // The stop goes through the bus, not REST, and a successful stop must leave a metadata
        // file for the new VM in the primary storage folder.
        StopVmInstanceMsg stop = new StopVmInstanceMsg();
        stop.setVmInstanceUuid(vmUuid);
        MessageReply reply = toVmService(stop, vmUuid);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        assertTrue(Files.exists(Paths.get(System.getProperty("ps.metadata.root"), PS, vmUuid + ".json")));
    }

    /** Limits set while the VM is stopped are those its host applies once it starts. */
    @Test
    @Order(15)
    void qosSetWhileStoppedHoldsAfterTheStart() throws Exception {
        // The replies to the two set calls are not checked; only the reads after the start are
        // asserted. Inbound 4194304 is twice outbound 2097152, and the volume total 1048576 is a
        // quarter of the read limit, so a swapped field would show up in the checks.
        VmRest.call("PUT", "/vm-instances/nics/" + NIC + "/actions", "{\"setNicQos\":{\"outboundBandwidth\":2097152,\"inboundBandwidth\":4194304}}");
        VmRest.call("PUT", "/volumes/v1000000000000000000000000000002/qos", "{\"params\":{\"volumeBandwidth\":1048576,\"readBandwidth\":4194304,\"writeBandwidth\":2097152}}");
        // The VM is taken to be stopped here, as test 11 expected, so this start is where the
        // stored limits reach the host.
        StartVmInstanceMsg start = new StartVmInstanceMsg();
        start.setVmInstanceUuid(VM);
        MessageReply reply = toVmService(start, VM);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        JsonObject nic = VmRest.call("GET", "/vm-instances/nics/" + NIC + "/nic-qos", null);
        assertEquals(4194304, nic.get("inboundBandwidth").getAsLong());
        assertEquals(2097152, nic.get("outboundBandwidth").getAsLong());
        assertEquals(1048576, VmRest.call("GET", "/volumes/v1000000000000000000000000000002/qos", null).get("volumeBandwidth").getAsLong());
        JsonObject volume = VmRest.call("GET", "/volumes/v1000000000000000000000000000002/qos", null);
        // Read and write are joined into one string, so a single assertion checks both and shows
        // both values on failure.
        assertEquals("4194304/2097152", volume.get("volumeBandwidthRead").getAsLong() + "/" + volume.get("volumeBandwidthWrite").getAsLong());
    }

    /** A failed creation from a snapshot leaves no volume made from the snapshot. */
    @Test
    @Order(16)
    void failedCreationFromSnapshotDeletesItsVolume() throws Exception {
        // This request leaves out the cpuNum and memorySize that the other snapshot test passes,
        // and the call is expected to fail.
        JsonObject r = VmRest.call("POST", "/vm-instances/from/volume-snapshots/s1000000000000000000000000000001",
                "{\"params\":{\"name\":\"no-size\",\"strategy\":\"CreateStopped\"}}");
        assertTrue(VmRest.failed(r));
        // After the failure, the database must hold no volume named no-size-root-snap.
        assertFalse(org.fenlario.core.db.Q.New(VolumeVO.class).eq(org.fenlario.header.volume.VolumeAO_.name, "no-size-root-snap").isExists());
    }
}
