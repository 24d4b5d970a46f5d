/*
 * Exercises an NFS primary storage working with image stores, against a server started once from
 * the NFS records file. The tests cover cleaning image metadata on the storage's host, with a
 * success case and an agent-reported failure. They also cover committing a snapshot and volumes as
 * images, and backup storage selection by required size. Every message reaches the primary storage
 * service through call. The failure test briefly swaps the bus's host service for a wrapper and
 * restores it in a finally block, so later tests see the real host service.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.fenlario.TestServer;
import org.fenlario.compute.host.HostManagerImpl;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.Service;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageReply;
import org.fenlario.header.storage.snapshot.CommitVolumeSnapshotAsImageOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg;
import org.fenlario.storage.primary.PrimaryStorageManagerImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An NFS primary storage working with image stores, made by its factory in the started management
 * server and reached through the primary storage service.
 */
public class NfsPrimaryStorageImageStoreTest {
    /**
     * PS is the NFS primary storage in the records file. HOST is the host whose agent is expected
     * to receive the storage's commands.
     */
    static final String PS = "1a000000000000000000000000000002";
    static final String HOST = "4b000000000000000000000000000002";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/primaryStorageNfs/records.json");
    }

    /**
     * Targets the primary storage service owning PS and waits for the reply. NeedReplyMessage is
     * written out in full because it is not imported.
     */
    private MessageReply call(org.fenlario.header.message.NeedReplyMessage msg) {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, PrimaryStorageManagerImpl.SERVICE_ID, PS);
        return bus.call(msg);
    }

    @Test
    void cleanImageMetaOnTheHostOfTheStorage() {
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid("7a000000000000000000000000000009");
        vol.setPrimaryStorageUuid(PS);
        // The install path is the key under which the agent records the cleaned flag, so the
        // lookup below uses the same path.
        vol.setInstallPath("/nfs/rootVolumes/vol-9.qcow2");
        CleanImageMetaOnPrimaryStorageMsg msg = new CleanImageMetaOnPrimaryStorageMsg();
        msg.setVolume(vol);

        MessageReply reply = call(msg);

        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        KVMHostAgent agent = Platform.getComponentLoader().getComponent(KVMHostAgent.class);
        // The flag is set under HOST, which shows the NFS storage sent the clean to its host.
        assertTrue(agent.getVolume(HOST, null, vol.getInstallPath()).get("imageMetaCleaned").getAsBoolean());
    }

    /** The host's agent answers the clean with a failure: the reply carries it. */
    @Test
    void cleanImageMetaFailedByTheAgentIsAFailure() {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        HostManagerImpl hosts = Platform.getComponentLoader().getComponent(HostManagerImpl.class);
        // Stands in for the host manager on the bus. It answers only the clean-meta HTTP call with
        // a failure and hands every other message to the real host manager, so the rest of the
        // flow works as usual.
        Service failingClean = new Service() {
            @Override
            public void handleMessage(Message m) {
                // The match is by message type and the backend's path constant. Any other host
                // call, including other HTTP calls, goes through untouched.
                if (m instanceof KVMHostAsyncHttpCallMsg
                        && NfsPrimaryStorageImageStoreBackend.CLEAN_IMAGE_META_PATH.equals(((KVMHostAsyncHttpCallMsg) m).getPath())) {
                    KVMHostAsyncHttpCallReply r = new KVMHostAsyncHttpCallReply();
                    // The agent-style JSON body says success false with an error text. The storage
                    // must turn this body into a failed reply that carries the text.
                    r.setResponse("{\"success\":false,\"error\":\"no such volume\"}");
                    bus.reply(m, r);
                } else {
                    hosts.handleMessage(m);
                }
            }

            @Override
            public String getId() {
                // Reusing the host manager's id makes the bus deliver host-bound messages to this
                // wrapper instead.
                return hosts.getId();
            }

            @Override
            public boolean start() {
                return true;
            }

            @Override
            public boolean stop() {
                return true;
            }
        };
        VolumeInventory vol = new VolumeInventory();
        // A different volume uuid and path from the success test, so that test's cleaned flag
        // plays no part here.
        vol.setUuid("7a00000000000000000000000000000a");
        vol.setPrimaryStorageUuid(PS);
        vol.setInstallPath("/nfs/rootVolumes/vol-10.qcow2");
        CleanImageMetaOnPrimaryStorageMsg msg = new CleanImageMetaOnPrimaryStorageMsg();
        msg.setVolume(vol);

        // The real service is unregistered before the wrapper is registered, since both use the
        // same id.
        bus.unregisterService(hosts);
        bus.registerService(failingClean);
        MessageReply reply;
        try {
            reply = call(msg);
        } finally {
            bus.unregisterService(failingClean);
            bus.registerService(hosts);
        }

        assertFalse(reply.isSuccess());
        // Checking the error text shows that the agent's message is passed through in the reply,
        // not replaced.
        assertTrue(String.valueOf(reply.getError()).contains("no such volume"), String.valueOf(reply.getError()));
    }

    @Test
    void commitSnapshotAsImageToImageStore() {
        CommitVolumeSnapshotAsImageOnPrimaryStorageMsg msg = new CommitVolumeSnapshotAsImageOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolumeUuid("7a000000000000000000000000000002");
        msg.setSnapshotUuid("5a000000000000000000000000000001");
        msg.setImageUuid("6a000000000000000000000000000001");
        msg.setBackupStorageUuid("1b000000000000000000000000000001");
        MessageReply reply = call(msg);

        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        CommitVolumeAsImageOnPrimaryStorageReply r = (CommitVolumeAsImageOnPrimaryStorageReply) reply;
        // A snapshot committed to the image store lands at <image uuid>.qcow2 under
        // /data/imagestore.
        assertEquals("/data/imagestore/6a000000000000000000000000000001.qcow2", r.getBackupStorageInstallPath());
        assertEquals("qcow2", r.getFormat());
        KVMHostAgent agent = Platform.getComponentLoader().getComponent(KVMHostAgent.class);
        // The agent records the committed image uuid under the snapshot's file path on HOST.
        assertEquals(msg.getImageUuid(), agent.getVolume(HOST, null, "/nfs/rootVolumes/snapshots/snap-1.qcow2").get("committedImage").getAsString());
    }

    /** A data volume and a root volume become Ready images of their sizes on the image store of the storage's zone. */
    @Test
    void dataAndRootVolumesAreCommittedAsImages() {
        // A data volume and a root volume, as the method's doc states, each committed and checked
        // in turn.
        for (String uuid : new String[]{"7a0000000000000000000000000000a3", "7a0000000000000000000000000000a2"}) {
            CommitVolumeAsImageMsg msg = new CommitVolumeAsImageMsg();
            msg.setPrimaryStorageUuid(PS);
            msg.setVolumeUuid(uuid);
            msg.setName("committed");
            MessageReply reply = call(msg);

            assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
            ImageInventory img = ((CommitVolumeAsImageReply) reply).getInventory();
            VolumeVO vol = Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(uuid, VolumeVO.class);
            assertEquals("Ready", String.valueOf(img.getStatus()));
            // The media type is the volume's type followed by VolumeTemplate. For example, a
            // volume of type Data gives DataVolumeTemplate.
            assertEquals(vol.getType() + "VolumeTemplate", img.getMediaType());
            assertEquals(vol.getSize(), img.getSize());
            assertEquals(vol.getActualSize(), img.getActualSize());
            // The backup storage reference's install path uses the new image uuid with a .qcow2
            // suffix, unlike the .raw path in the Fusionstor test.
            assertEquals("/data/imagestore/" + img.getUuid() + ".qcow2", Q.New(ImageBackupStorageRefVO.class)
                    .eq(ImageBackupStorageRefVO_.imageUuid, img.getUuid()).<ImageBackupStorageRefVO>find().getInstallPath());
        }
    }

    @Test
    void selectBackupStorageWithRoom() {
        SelectBackupStorageMsg msg = new SelectBackupStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setRequiredSize(1024L);
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // the store of the storage's zone, not the roomier one of another zone
        assertEquals("1b000000000000000000000000000001", ((SelectBackupStorageReply) reply).getInventory().getUuid());

        SelectBackupStorageMsg tooBig = new SelectBackupStorageMsg();
        tooBig.setPrimaryStorageUuid(PS);
        tooBig.setRequiredSize(Long.MAX_VALUE);
        // No store can have Long.MAX_VALUE free, so selection must answer with a failure.
        assertFalse(call(tooBig).isSuccess());
    }
}
