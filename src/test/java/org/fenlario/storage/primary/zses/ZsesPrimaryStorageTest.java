/*
 * Exercises a ZSES primary storage end to end against a server started once from the ZSES records
 * file, with the host connected to the storage before any test. Tests add storages over the REST
 * API, track the host's share of capacity, and create, size, revert, merge, snapshot, download and
 * delete volumes, images and ISOs. They also commit volumes as images. Messages go through call to
 * the primary storage service owning PS. Files on the host are read from the KVM agent's per-host
 * map of install path to size. The map and the database persist across tests, so tests that need
 * files put them into the map first.
 */
package org.fenlario.storage.primary.zses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.image.ImageBackupStorageRefInventory;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadImageToPrimaryStorageCacheMsg;
import org.fenlario.header.storage.primary.DownloadImageToPrimaryStorageCacheReply;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStruct;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.storage.primary.PrimaryStorageManagerImpl;
import org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedMsg;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO_;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO_;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A ZSES primary storage, added through the API and reached through the primary storage service;
 * its KVM backend works through the storage agent on the host.
 */
public class ZsesPrimaryStorageTest {
    /**
     * PS and HOST must match the records file. GB is 1L << 30, which is 1073741824, and every size
     * and capacity below is a multiple of it.
     */
    static final String PS = "1a000000000000000000000000000011";
    static final String HOST = "4b000000000000000000000000000011";
    static final long GB = 1L << 30;

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/primaryStorageZses/records.json");
        // The host-connected message makes the storage record HOST's share before any test runs. A
        // failed reply fails the whole class setup.
        MessageReply r = call(connected());
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
    }

    /**
     * Builds the host-connected message for PS and HOST. It is sent in setup and sent again in the
     * test checking that a reconnect adds no second share record.
     */
    static InitPrimaryStorageOnHostConnectedMsg connected() {
        InitPrimaryStorageOnHostConnectedMsg msg = new InitPrimaryStorageOnHostConnectedMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setHostUuid(HOST);
        return msg;
    }

    /**
     * Targets the primary storage service owning PS and blocks until the reply arrives.
     */
    static MessageReply call(NeedReplyMessage msg) {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, PrimaryStorageManagerImpl.SERVICE_ID, PS);
        return bus.call(msg);
    }

    /**
     * Reads HOST's share record for PS fresh from the database on each call, so capacities seen
     * after a message are current.
     */
    static LocalStorageHostRefVO hostRef() {
        return Q.New(LocalStorageHostRefVO.class).eq(LocalStorageHostRefVO_.hostUuid, HOST).eq(LocalStorageHostRefVO_.primaryStorageUuid, PS).find();
    }

    /**
     * The volume has no install path, so the storage chooses one when it creates the volume.
     */
    static VolumeInventory volume(String uuid, long size) {
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid(uuid);
        vol.setName("vol");
        vol.setSize(size);
        vol.setPrimaryStorageUuid(PS);
        return vol;
    }

    /**
     * Loads HOST from the database on each call and converts it to an inventory for messages that
     * need a destination host.
     */
    static HostInventory host() {
        return HostInventory.valueOf(Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(HOST, HostVO.class));
    }

    @Test
    void addZsesPrimaryStorage() {
        // The zone uuid must exist in the records file. The reply JSON carries the new storage's
        // inventory.
        TestServer.Answer a = TestServer.call("POST", "/primary-storage/zses",
                "{\"params\": {\"name\": \"zses-2\", \"url\": \"/elsewhere\", \"zoneUuid\": \"2e000000000000000000000000000011\"}}");
        assertEquals(200, a.status, a.toString());
        JsonObject inv = a.json.getAsJsonObject().getAsJsonObject("inventory");
        assertEquals("ZSES", inv.get("type").getAsString());
        // The mount path is expected to be /media/zs0001 even though the request's url is
        // /elsewhere, so it is not taken from the url.
        assertEquals("/media/zs0001", inv.get("mountPath").getAsString());
        assertEquals("Connected", inv.get("status").getAsString());
    }

    @Test
    void zsesPrimaryStorageInAnUnknownZoneIsRefused() {
        TestServer.Answer a = TestServer.call("POST", "/primary-storage/zses",
                "{\"params\": {\"name\": \"zses-3\", \"url\": \"/elsewhere\", \"zoneUuid\": \"2e0000000000000000000000000000ff\"}}");
        // Only the error text is checked: the unknown zone must be reported as a missing ZoneVO
        // with that uuid.
        assertTrue(a.toString().contains("resource[uuids:2e0000000000000000000000000000ff, type:ZoneVO] not found"), a.toString());
    }

    @Test
    void hostShareIsRecordedOnceAndReconnectKeepsIt() {
        LocalStorageHostRefVO ref = hostRef();
        // The host's share starts at a total of 100 GB, which is 107374182400 bytes.
        assertEquals(100 * GB, ref.getTotalPhysicalCapacity());
        assertTrue(call(connected()).isSuccess());
        // Sending the connected message again leaves exactly one share record for PS.
        assertEquals(1, Q.New(LocalStorageHostRefVO.class).eq(LocalStorageHostRefVO_.primaryStorageUuid, PS).count());

        RecalculatePrimaryStorageCapacityMsg rmsg = new RecalculatePrimaryStorageCapacityMsg();
        rmsg.setPrimaryStorageUuid(PS);
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        // Recalculation is routed by service id alone, to the local primary storage service,
        // rather than by the storage's uuid.
        bus.makeLocalServiceId(rmsg, PrimaryStorageManagerImpl.SERVICE_ID);
        assertTrue(bus.call(rmsg).isSuccess());
        // The expected used space is the sum of every resource size on PS. For example, resources
        // of 2 GB and 10 GB would leave 88 GB available.
        long used = Q.New(LocalStorageResourceRefVO.class).eq(LocalStorageResourceRefVO_.primaryStorageUuid, PS)
                .<LocalStorageResourceRefVO>list().stream().mapToLong(LocalStorageResourceRefVO::getSize).sum();
        PrimaryStorageCapacityVO cap = Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(PS, PrimaryStorageCapacityVO.class);
        assertEquals(100 * GB, cap.getTotalCapacity());
        assertEquals(100 * GB - used, cap.getAvailableCapacity());
        // The storage total and the host share must both show the same available figure after
        // recalculation.
        assertEquals(100 * GB - used, hostRef().getAvailableCapacity());
    }

    @Test
    void emptyVolumeIsMadeOnTheHostAndDeletedWithItsCapacity() {
        // The capacity is read before the volume is made, so the change can be checked as a
        // difference whatever earlier tests used.
        long before = hostRef().getAvailableCapacity();
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolume(volume("7a000000000000000000000000000011", 10 * GB));
        msg.setDestHost(host());
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) reply).getVolume();
        KVMHostAgent agent = agent();
        // The agent's map now holds the new file at the storage-chosen path, with the requested 10
        // GB size.
        assertEquals(10 * GB, agent.getZsesFiles(HOST).get(vol.getInstallPath()));
        // Making the volume takes its full 10 GB from the host share. For example, 100 GB
        // available becomes 90 GB.
        assertEquals(before - 10 * GB, hostRef().getAvailableCapacity());

        DeleteVolumeOnPrimaryStorageMsg dmsg = new DeleteVolumeOnPrimaryStorageMsg();
        dmsg.setPrimaryStorageUuid(PS);
        dmsg.setVolume(vol);
        reply = call(dmsg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // Deleting removes the file from the host and gives the 10 GB back, restoring the earlier
        // figure.
        assertNull(agent.getZsesFiles(HOST).get(vol.getInstallPath()));
        assertEquals(before, hostRef().getAvailableCapacity());
    }

    @Test
    void volumeLargerThanTheHostShareIsRefused() {
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        // 1000 GB is more than the host's 100 GB total, so creation must be refused.
        msg.setVolume(volume("7a000000000000000000000000000012", 1000 * GB));
        msg.setDestHost(host());
        assertFalse(call(msg).isSuccess());
    }

    @Test
    void rootVolumeIsMadeFromTheImageCachedOnTheHost() {
        ImageInventory img = new ImageInventory();
        img.setUuid("6a000000000000000000000000000011");
        img.setMediaType("RootVolumeTemplate");
        img.setFormat("qcow2");
        img.setActualSize(GB);
        ImageBackupStorageRefInventory ref = new ImageBackupStorageRefInventory();
        ref.setImageUuid(img.getUuid());
        ref.setBackupStorageUuid("1b000000000000000000000000000011");
        // The image reference points at image store 1b000000000000000000000000000011, and the path
        // is built from the image uuid.
        ref.setInstallPath("zstore://6a000000000000000000000000000011/1");
        VmInstanceSpec.ImageSpec spec = new VmInstanceSpec.ImageSpec();
        spec.setInventory(img);
        spec.setSelectedBackupStorage(ref);
        InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg = new InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolume(volume("7a000000000000000000000000000013", 2 * GB));
        msg.setDestHost(host());
        msg.setTemplateSpec(spec);
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));

        // Making the root volume is expected to record a cache entry for the image, whose install
        // url is a file on the host.
        ImageCacheVO cache = Q.New(ImageCacheVO.class).eq(ImageCacheVO_.imageUuid, img.getUuid()).find();
        assertNotNull(cache);
        KVMHostAgent agent = agent();
        assertTrue(agent.getZsesFiles(HOST).containsKey(cache.getInstallUrl()));
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) reply).getVolume();
        assertTrue(agent.getZsesFiles(HOST).containsKey(vol.getInstallPath()));
        // The new root volume takes the qcow2 format of the image it was made from.
        assertEquals("qcow2", vol.getFormat());
    }

    static KVMHostAgent agent() {
        return Platform.getComponentLoader().getComponent(KVMHostAgent.class);
    }

    @Test
    void volumeSizeIsReadFromTheHostAndItsBitsDeleted() {
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolume(volume("7a000000000000000000000000000014", 3 * GB));
        msg.setDestHost(host());
        // The reply is cast without a success check. A failed creation shows up as a failure in
        // the steps that follow.
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) call(msg)).getVolume();

        SyncVolumeSizeOnPrimaryStorageMsg smsg = new SyncVolumeSizeOnPrimaryStorageMsg();
        smsg.setPrimaryStorageUuid(PS);
        smsg.setVolumeUuid(vol.getUuid());
        smsg.setInstallPath(vol.getInstallPath());
        MessageReply reply = call(smsg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // The size is read back from the host's file, which holds the 3 GB asked for at creation.
        assertEquals(3 * GB, ((SyncVolumeSizeOnPrimaryStorageReply) reply).getSize());

        long before = hostRef().getAvailableCapacity();
        DeleteBitsOnPrimaryStorageMsg dmsg = new DeleteBitsOnPrimaryStorageMsg();
        dmsg.setPrimaryStorageUuid(PS);
        dmsg.setBitsUuid(vol.getUuid());
        dmsg.setBitsType("VolumeVO");
        dmsg.setInstallPath(vol.getInstallPath());
        dmsg.setHostUuid(HOST);
        reply = call(dmsg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        assertFalse(agent().getZsesFiles(HOST).containsKey(vol.getInstallPath()));
        // Deleting the volume's bits gives its 3 GB back to the host share.
        assertEquals(before + 3 * GB, hostRef().getAvailableCapacity());
        // Once the file is gone, syncing the size again must fail.
        assertFalse(call(smsg).isSuccess());
    }

    @Test
    void volumeIsRevertedMergedAndItsSnapshotDeleted() {
        String volPath = "/media/zs0001/rootVolumes/vol-21.qcow2";
        String spPath = "/media/zs0001/snapshots/snap-21.qcow2";
        // The volume and snapshot files are put into the agent's map directly, so revert and merge
        // find them on the host.
        agent().getZsesFiles(HOST).put(volPath, 2 * GB);
        agent().getZsesFiles(HOST).put(spPath, GB);
        VolumeInventory vol = volume("7a000000000000000000000000000021", 2 * GB);
        vol.setInstallPath(volPath);

        RevertVolumeFromSnapshotOnPrimaryStorageMsg rmsg = new RevertVolumeFromSnapshotOnPrimaryStorageMsg();
        rmsg.setPrimaryStorageUuid(PS);
        rmsg.setVolume(vol);
        rmsg.setSnapshotUuid("5a000000000000000000000000000021");
        MessageReply reply = call(rmsg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // After the revert, the volume's new file has the 1 GB size of the snapshot it came from.
        assertEquals(GB, agent().getZsesFiles(HOST).get(((RevertVolumeFromSnapshotOnPrimaryStorageReply) reply).getNewVolumeInstallPath()));

        VolumeSnapshotInventory sp = new VolumeSnapshotInventory();
        sp.setUuid("5a000000000000000000000000000021");
        sp.setPrimaryStorageInstallPath(spPath);
        sp.setSize(GB);
        MergeVolumeSnapshotOnPrimaryStorageMsg mmsg = new MergeVolumeSnapshotOnPrimaryStorageMsg();
        mmsg.setPrimaryStorageUuid(PS);
        mmsg.setVolumeUuid(vol.getUuid());
        mmsg.setFrom(sp);
        reply = call(mmsg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));

        // The capacity is read just before the snapshot delete, so only that delete's effect is
        // measured.
        long before = hostRef().getAvailableCapacity();
        DeleteSnapshotOnPrimaryStorageMsg dmsg = new DeleteSnapshotOnPrimaryStorageMsg();
        dmsg.setPrimaryStorageUuid(PS);
        dmsg.setSnapshot(sp);
        reply = call(dmsg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        assertFalse(agent().getZsesFiles(HOST).containsKey(spPath));
        // Deleting the 1 GB snapshot file returns 1 GB to the host share.
        assertEquals(before + GB, hostRef().getAvailableCapacity());
    }

    /**
     * Builds a reference to image store 1b000000000000000000000000000011 for the given image, with
     * the install path formed from the image uuid.
     */
    static ImageBackupStorageRefInventory bsRef(ImageInventory img) {
        ImageBackupStorageRefInventory ref = new ImageBackupStorageRefInventory();
        ref.setImageUuid(img.getUuid());
        ref.setBackupStorageUuid("1b000000000000000000000000000011");
        ref.setInstallPath("zstore://" + img.getUuid() + "/1");
        return ref;
    }

    @Test
    void isoIsCachedOnTheHostAndStaysAfterItsVmLetsGo() {
        ImageInventory iso = new ImageInventory();
        iso.setUuid("6a000000000000000000000000000012");
        iso.setMediaType("ISO");
        iso.setActualSize(GB);
        VmInstanceSpec.ImageSpec spec = new VmInstanceSpec.ImageSpec();
        spec.setInventory(iso);
        spec.setSelectedBackupStorage(bsRef(iso));
        DownloadIsoToPrimaryStorageMsg msg = new DownloadIsoToPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setIsoSpec(spec);
        msg.setDestHostUuid(HOST);
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        String path = ((DownloadIsoToPrimaryStorageReply) reply).getInstallPath();
        assertTrue(agent().getZsesFiles(HOST).containsKey(path));

        DeleteIsoFromPrimaryStorageMsg dmsg = new DeleteIsoFromPrimaryStorageMsg();
        dmsg.setPrimaryStorageUuid(PS);
        dmsg.setIsoSpec(spec);
        reply = call(dmsg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // Deleting the ISO from the primary storage still leaves its cached file on the host.
        assertTrue(agent().getZsesFiles(HOST).containsKey(path));
    }

    @Test
    void dataVolumeIsDownloadedFromTheImageStoreToTheHost() {
        ImageInventory img = new ImageInventory();
        img.setUuid("6a000000000000000000000000000013");
        img.setMediaType("DataVolumeTemplate");
        img.setFormat("qcow2");
        img.setSize(GB);
        DownloadDataVolumeToPrimaryStorageMsg msg = new DownloadDataVolumeToPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolumeUuid("7a000000000000000000000000000015");
        msg.setImage(img);
        msg.setBackupStorageRef(bsRef(img));
        msg.setHostUuid(HOST);
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        assertTrue(agent().getZsesFiles(HOST).containsKey(((DownloadDataVolumeToPrimaryStorageReply) reply).getInstallPath()));
    }

    @Test
    void imageCacheDownloadFailsWhenNoHostCanBeReached() {
        ImageInventory img = new ImageInventory();
        img.setUuid("6a000000000000000000000000000014");
        img.setMediaType("RootVolumeTemplate");
        img.setActualSize(GB);
        img.setBackupStorageRefs(Collections.singletonList(bsRef(img)));
        DownloadImageToPrimaryStorageCacheMsg msg = new DownloadImageToPrimaryStorageCacheMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setImage(img);
        // A host uuid that is not in the records, so no host can take the download and the message
        // must fail.
        msg.setHostUuids(Collections.singletonList("4b0000000000000000000000000000ff"));
        assertFalse(call(msg).isSuccess());

        // A fresh message for the same image is sent, now naming HOST, and it must succeed with a
        // file on that host.
        msg = new DownloadImageToPrimaryStorageCacheMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setImage(img);
        msg.setHostUuids(Collections.singletonList(HOST));
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        assertTrue(agent().getZsesFiles(HOST).containsKey(((DownloadImageToPrimaryStorageCacheReply) reply).getInstallPath()));
    }

    @Test
    void snapshotIsTakenByTheHypervisorOnTheVolumesHost() {
        String volPath = "/media/zs0001/rootVolumes/vol-21.qcow2";
        // The volume's file is put into the map with 2 GB, so the snapshot has a file to work
        // from.
        agent().getZsesFiles(HOST).put(volPath, 2 * GB);
        VolumeSnapshotInventory sp = new VolumeSnapshotInventory();
        sp.setUuid("5a000000000000000000000000000022");
        sp.setVolumeUuid("7a000000000000000000000000000021");
        VolumeSnapshotStruct struct = new VolumeSnapshotStruct();
        struct.setCurrent(sp);
        TakeSnapshotMsg msg = new TakeSnapshotMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setStruct(struct);
        long before = hostRef().getAvailableCapacity();
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        TakeSnapshotReply r = (TakeSnapshotReply) reply;
        // The snapshot record keeps the volume's old path, and the volume goes on in the new file
        // from the reply.
        assertEquals(volPath, r.getInventory().getPrimaryStorageInstallPath());
        assertTrue(agent().getZsesFiles(HOST).containsKey(r.getNewVolumeInstallPath()));
        // Taking the snapshot takes the volume's 2 GB from the host share.
        assertEquals(before - 2 * GB, hostRef().getAvailableCapacity());
    }

    /**
     * A snapshot asked for over the API is taken by the storage's own handler on the volume's host;
     * the record keeps the path it answers and the volume goes on in its new file, of its size.
     */
    @Test
    void volumeSnapshotOverApiIsTakenByTheStorage() {
        String volPath = "/media/zs0001/dataVolumes/vol-22.qcow2";
        agent().getZsesFiles(HOST).put(volPath, GB);
        TestServer.Answer a = TestServer.call("POST", "/volumes/snapshots", "{\"params\": {\"volumeUuids\": [\"7a000000000000000000000000000022\"], \"name\": \"s\"}}");
        // The API answer's first snapshot inventory must keep the path the volume had when the
        // snapshot was taken.
        assertEquals(volPath, a.json.getAsJsonObject().getAsJsonArray("inventories").get(0).getAsJsonObject().get("primaryStorageInstallPath").getAsString(), String.valueOf(a.json));
        String top = Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid("7a000000000000000000000000000022", VolumeVO.class).getInstallPath();
        assertNotEquals(volPath, top);
        // The volume has moved to a new top file, and that file reports the volume's 1 GB size.
        assertEquals(GB, agent().getZsesFiles(HOST).get(top), top);
    }

    /** A running VM's volumes are snapshotted live together; each goes on in the file the storage names for it. */
    @Test
    void liveGroupSnapshotOfARunningVmsVolumes() {
        TestServer.Answer a = liveSnapshotOfVm31();
        // Both volumes of vm-31 get one snapshot each.
        assertEquals(2, a.json.getAsJsonObject().getAsJsonArray("inventories").size());
        for (JsonElement e : a.json.getAsJsonObject().getAsJsonArray("inventories")) {
            JsonObject sp = e.getAsJsonObject();
            assertEquals("Ready", sp.get("status").getAsString());
            String vol = sp.get("volumeUuid").getAsString();
            // Each volume's new path has the form /media/zs0001/snapshots/vol-<volume
            // uuid>/<snapshot uuid>.qcow2.
            assertEquals("/media/zs0001/snapshots/vol-" + vol + "/" + sp.get("uuid").getAsString() + ".qcow2",
                    Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(vol, VolumeVO.class).getInstallPath());
        }
    }

    /** vm-31's volumes (of 1 GiB each on the host) snapshotted live over the API. */
    static TestServer.Answer liveSnapshotOfVm31() {
        // Both files are put into the map with 1 GB before each call, so either caller finds them
        // on the host whatever ran earlier.
        agent().getZsesFiles(HOST).put("/media/zs0001/rootVolumes/vol-31.qcow2", GB);
        agent().getZsesFiles(HOST).put("/media/zs0001/dataVolumes/vol-32.qcow2", GB);
        TestServer.Answer a = TestServer.call("POST", "/volumes/snapshots",
                "{\"params\": {\"volumeUuids\": [\"7a000000000000000000000000000031\", \"7a000000000000000000000000000032\"], \"name\": \"live\"}}");
        assertEquals(200, a.status, a.toString());
        return a;
    }

    /**
     * Commits the volume as the given image to image store 1b000000000000000000000000000011 and
     * fails the test on any error reply.
     */
    static CommitVolumeAsImageOnPrimaryStorageReply commit(String volumeUuid, String imageUuid) {
        CommitVolumeAsImageOnPrimaryStorageMsg msg = new CommitVolumeAsImageOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolumeUuid(volumeUuid);
        msg.setImageUuid(imageUuid);
        msg.setBackupStorageUuid("1b000000000000000000000000000011");
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        return (CommitVolumeAsImageOnPrimaryStorageReply) reply;
    }

    /** A volume committed after a live snapshot is committed from its new overlay, of the volume's size. */
    @Test
    void volumeCommittedAfterALiveSnapshotHasItsSize() {
        liveSnapshotOfVm31();
        CommitVolumeAsImageOnPrimaryStorageReply r = commit("7a000000000000000000000000000031", "6a000000000000000000000000000031");
        // After the live snapshot, the commit works from the new overlay, and both sizes still
        // equal the volume's 1 GB.
        assertEquals(GB, r.getSize());
        assertEquals(GB, r.getActualSize());
    }

    @Test
    void volumeIsCommittedAsAnImageAndUploadedToTheImageStore() {
        // The 2 GB file is put into the map again, so this commit does not depend on the order in
        // which other tests ran.
        agent().getZsesFiles(HOST).put("/media/zs0001/rootVolumes/vol-21.qcow2", 2 * GB);
        CommitVolumeAsImageOnPrimaryStorageReply r = commit("7a000000000000000000000000000021", "6a000000000000000000000000000015");
        assertNotNull(r.getBackupStorageInstallPath());
        assertEquals(2 * GB, r.getSize());
    }
}
