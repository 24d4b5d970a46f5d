/*
 * Starts the management server with a Ceph primary storage, image stores and volumes seeded, then
 * sends primary storage messages over the CloudBus. It checks the replies, the database rows and
 * the images the CephAgent records. call routes each message by PS to the
 * PrimaryStorageManagerImpl service, and volume rebuilds an inventory from the current database
 * row. The snapshot test chains take, revert and delete on one snapshot. The mediator test builds
 * CephPrimaryToImageStoreBackupStorageMediatorImpl by hand and waits on its callbacks through
 * await. All tests share the started server and its rows.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;

import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageBackupStorageRefInventory;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.MediatorUploadParam;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStruct;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageInventory;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO;
import org.fenlario.storage.ceph.CephAgent;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageVO;
import org.fenlario.storage.primary.PrimaryStorageManagerImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A Ceph primary storage working with image stores, made by its factory in the started management
 * server and reached through the primary storage service; its mediator to the image store.
 */
public class CephPrimaryStorageImageStoreTest {
    static final String PS = "1a000000000000000000000000000004";
    static final String ROOT = "7a000000000000000000000000000004";
    static final String SNAPSHOT = "5a000000000000000000000000000004";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/primaryStorageCeph/records.json");
    }

    private static <T> T component(Class<T> type) {
        return Platform.getComponentLoader().getComponent(type);
    }

    private MessageReply call(NeedReplyMessage msg) {
        CloudBus bus = component(CloudBus.class);
        // Sets the message's service id from the service name and PS, so the storage PS handles
        // it; bus.call returns its reply, failed or not.
        bus.makeTargetServiceIdByResourceUuid(msg, PrimaryStorageManagerImpl.SERVICE_ID, PS);
        return bus.call(msg);
    }

    private VolumeInventory volume(String uuid) {
        // Reads the row afresh on each call, so a message carries the volume as the database holds
        // it at that moment.
        return VolumeInventory.valueOf(component(DatabaseFacade.class).findByUuid(uuid, VolumeVO.class));
    }

    @Test
    void commitRootVolumeAsImage() {
        CommitVolumeAsImageMsg msg = new CommitVolumeAsImageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolumeUuid(ROOT);
        msg.setName("image-4");
        msg.setPlatform("Linux");
        // The storage commits the volume to an image store; the test expects a Ready image whose
        // ref row path is /data/imagestore/ followed by the image uuid and .raw.
        MessageReply reply = call(msg);

        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        ImageInventory image = ((CommitVolumeAsImageReply) reply).getInventory();
        assertEquals(ImageStatus.Ready.toString(), image.getStatus());
        assertEquals("/data/imagestore/" + image.getUuid() + ".raw", SQL.New("select r.installPath from ImageBackupStorageRefVO r"
                + " where r.imageUuid = :uuid", String.class).param("uuid", image.getUuid()).find());
    }

    @Test
    void resizeThroughTheAgent() {
        ResizeVolumeOnPrimaryStorageMsg msg = new ResizeVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolume(volume(ROOT));
        // 3221225472 bytes is 3 GiB (3 × 1024³); the agent's record for root-4 must report that
        // size afterwards.
        msg.setSize(3221225472L);
        assertTrue(call(msg).isSuccess());
        assertEquals(3221225472L, component(CephAgent.class).getImage(PS, "ceph://pool/root-4").get("size").getAsLong());
    }

    /** A running VM's root grown live carries its size to its next snapshot. */
    @Test
    void liveResizedRootSnapshotHasTheSize() {
        // Grows the running VM's root to 2 GiB (2147483648 = 2 × 1024³) through the REST API,
        // without checking its answer; the snapshot taken next must report that size.
        TestServer.call("PUT", "/volumes/resize/7a000000000000000000000000000014/actions", "{\"params\":{\"size\":2147483648}}");
        assertEquals(2147483648L, ((TakeSnapshotReply) call(take("5a000000000000000000000000000014", "7a000000000000000000000000000014"))).getInventory().getSize());
    }

    private static TakeSnapshotMsg take(String snapshotUuid, String volumeUuid) {
        // Only the snapshot and volume uuids are set, in the struct's current snapshot; the
        // storage fills in the rest of the reply's inventory.
        VolumeSnapshotInventory sp = new VolumeSnapshotInventory();
        sp.setUuid(snapshotUuid);
        sp.setVolumeUuid(volumeUuid);
        VolumeSnapshotStruct struct = new VolumeSnapshotStruct();
        struct.setCurrent(sp);
        TakeSnapshotMsg take = new TakeSnapshotMsg();
        take.setPrimaryStorageUuid(PS);
        take.setStruct(struct);
        return take;
    }

    @Test
    void takeRevertAndDeleteSnapshot() {
        MessageReply reply = call(take(SNAPSHOT, ROOT));
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // The snapshot path is the volume's image path, @, then the snapshot uuid.
        assertEquals("ceph://pool/root-4@" + SNAPSHOT, ((TakeSnapshotReply) reply).getInventory().getPrimaryStorageInstallPath());

        RevertVolumeFromSnapshotOnPrimaryStorageMsg revert = new RevertVolumeFromSnapshotOnPrimaryStorageMsg();
        revert.setPrimaryStorageUuid(PS);
        revert.setSnapshotUuid(SNAPSHOT);
        revert.setVolume(volume(ROOT));
        reply = call(revert);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // Reverting keeps the volume at its own image path rather than handing back a new one.
        assertEquals("ceph://pool/root-4", ((RevertVolumeFromSnapshotOnPrimaryStorageReply) reply).getNewVolumeInstallPath());

        DeleteSnapshotOnPrimaryStorageMsg delete = new DeleteSnapshotOnPrimaryStorageMsg();
        delete.setPrimaryStorageUuid(PS);
        delete.setSnapshotUuid(SNAPSHOT);
        assertTrue(call(delete).isSuccess());
        // The repeat delete of the same snapshot must fail, which separates a real removal from a
        // call that succeeds without doing anything.
        assertFalse(call(delete).isSuccess(), "a deleted snapshot is gone from the storage");
    }

    /**
     * Blocks until a ReturnValueCompletion job answers: success gives its value, while fail makes
     * join throw a CompletionException that wraps a RuntimeException carrying the error code's
     * text.
     */
    private static <T> T await(java.util.function.Consumer<ReturnValueCompletion<T>> job) {
        CompletableFuture<T> result = new CompletableFuture<>();
        job.accept(new ReturnValueCompletion<T>() {
            @Override
            public void success(T value) {
                result.complete(value);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                result.completeExceptionally(new RuntimeException(errorCode.toString()));
            }
        });
        return result.join();
    }

    @Test
    void mediatorMovesBitsThroughTheImageStoreHost() {
        DatabaseFacade dbf = component(DatabaseFacade.class);
        // The mediator is built straight from the image store row and the Ceph storage row;
        // uploadParam is set before upload runs, since upload reads the image uuid and source path
        // from it.
        CephPrimaryToImageStoreBackupStorageMediatorImpl m = new CephPrimaryToImageStoreBackupStorageMediatorImpl(
                ImageStoreBackupStorageInventory.valueOf(dbf.findByUuid("1b000000000000000000000000000004", ImageStoreBackupStorageVO.class)),
                new CephPrimaryStorageVO(dbf.findByUuid(PS, PrimaryStorageVO.class)));
        m.uploadParam = new MediatorUploadParam();
        m.uploadParam.imageUuid = "6a000000000000000000000000000004";
        m.uploadParam.primaryStorageInstallPath = "ceph://pool/root-4";
        // Upload answers a zstore path on the store's host that is named by the image uuid.
        assertEquals("zstore://127.0.0.1/6a000000000000000000000000000004", await(m::upload));

        // a root volume from the image: the storage has the mediator download the image's cache, then clones it
        ImageInventory image = new ImageInventory();
        image.setUuid("6a000000000000000000000000000004");
        ImageBackupStorageRefInventory ref = new ImageBackupStorageRefInventory();
        ref.setBackupStorageUuid("1b000000000000000000000000000004");
        ref.setInstallPath("zstore://127.0.0.1/6a000000000000000000000000000004");
        VmInstanceSpec.ImageSpec spec = new VmInstanceSpec.ImageSpec();
        spec.setInventory(image);
        // The image spec carries the selected backup-storage ref, whose path is the one upload
        // returned, so the storage knows where to fetch the image.
        spec.setSelectedBackupStorage(ref);
        VolumeInventory root = new VolumeInventory();
        root.setUuid("7a00000000000000000000000000006a");
        InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg = new InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolume(root);
        msg.setTemplateSpec(spec);
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        assertEquals("ceph://pool/" + root.getUuid(), ((InstantiateVolumeOnPrimaryStorageReply) reply).getVolume().getInstallPath());
        CephAgent agent = component(CephAgent.class);
        // The agent's records show that the image's cache in the pool was downloaded from the
        // ref's path and that the new root was cloned from that cache.
        assertEquals(ref.getInstallPath(), agent.getImage(PS, "ceph://pool/" + image.getUuid()).get("downloadedFrom").getAsString());
        assertEquals("ceph://pool/" + image.getUuid(), agent.getImage(PS, "ceph://pool/" + root.getUuid()).get("clonedFrom").getAsString());
    }

    @Test
    void selectBackupStorageOfItsZone() {
        SelectBackupStorageMsg msg = new SelectBackupStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        // The request names only the storage and a 1024-byte size, so the choice of store is left
        // to the storage service.
        msg.setRequiredSize(1024L);
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // the store of the storage's zone, not the roomier one of another zone
        assertEquals("1b000000000000000000000000000004", ((SelectBackupStorageReply) reply).getInventory().getUuid());
    }
}
