/*
 * Exercises a shared mount point primary storage committing to an image store, against a server
 * started once from the SMP records file. Both commit helpers fill in the same image, backup
 * storage and volume fields and route the message to the primary storage service owning PS. The
 * tests cover a snapshot commit, a volume commit that goes through a snapshot, and a volume whose
 * commit must fail.
 */
package org.fenlario.storage.primary.imagestore.smp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.CommitVolumeSnapshotAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO_;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.storage.primary.PrimaryStorageManagerImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A shared mount point primary storage working with image stores, made by its factory in the
 * started management server: commits go to the KVM backend of the cluster of the volume's VM.
 */
public class SMPImageStoreTest {
    static final String PS = "1a000000000000000000000000000003";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/primaryStorageSmp/records.json");
    }

    /**
     * Commits a fixed snapshot of the given volume. The snapshot message is passed to the general
     * helper, which takes it as its parent message type.
     */
    private MessageReply commit(String volumeUuid) {
        CommitVolumeSnapshotAsImageOnPrimaryStorageMsg msg = new CommitVolumeSnapshotAsImageOnPrimaryStorageMsg();
        msg.setSnapshotUuid("5a000000000000000000000000000003");
        return commit(msg, volumeUuid);
    }

    /**
     * Fills the fields common to both message kinds, with fixed image and backup storage uuids,
     * then sends the message to the primary storage service and waits for the reply.
     */
    private MessageReply commit(CommitVolumeAsImageOnPrimaryStorageMsg msg, String volumeUuid) {
        msg.setPrimaryStorageUuid(PS);
        msg.setVolumeUuid(volumeUuid);
        msg.setImageUuid("6a000000000000000000000000000003");
        msg.setBackupStorageUuid("1b000000000000000000000000000003");
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, PrimaryStorageManagerImpl.SERVICE_ID, PS);
        return bus.call(msg);
    }

    @Test
    void commitSnapshotAsImageToImageStore() {
        MessageReply reply = commit("7a000000000000000000000000000003");

        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        CommitVolumeAsImageOnPrimaryStorageReply r = (CommitVolumeAsImageOnPrimaryStorageReply) reply;
        assertEquals("/data/imagestore/6a000000000000000000000000000003.qcow2", r.getBackupStorageInstallPath());
        assertEquals("qcow2", r.getFormat());
        KVMHostAgent agent = Platform.getComponentLoader().getComponent(KVMHostAgent.class);
        // The agent on host 4b000000000000000000000000000003 records the committed image uuid
        // under the snapshot's path. That is the host expected to run the commit for this volume.
        assertEquals("6a000000000000000000000000000003",
                agent.getVolume("4b000000000000000000000000000003", null, "/smp/snapshots/snap-3.qcow2").get("committedImage").getAsString());
    }

    /** A volume is committed, with its size, from a snapshot that the volume service takes first and deletes after. */
    @Test
    void commitVolumeThroughATemporarySnapshot() {
        // A plain volume commit with no snapshot uuid. The storage is expected to take a snapshot
        // itself, as the method's doc describes.
        MessageReply reply = commit(new CommitVolumeAsImageOnPrimaryStorageMsg(), "7a000000000000000000000000000003");
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // Exactly one snapshot record is expected to remain for the volume after the commit.
        assertEquals(1L, Q.New(VolumeSnapshotVO.class).eq(VolumeSnapshotVO_.volumeUuid, "7a000000000000000000000000000003").count());
        // The reported size is 1073741824, which is 1L << 30, one GiB.
        assertEquals(1073741824L, ((CommitVolumeAsImageOnPrimaryStorageReply) reply).getSize());
    }

    @Test
    void volumeOfNoVmHasNoBackend() {
        // The commit of this volume is expected to fail, since the storage finds no backend for
        // it.
        assertFalse(commit("7a00000000000000000000000000ffff").isSuccess());
    }
}
