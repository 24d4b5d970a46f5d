/*
 * Exercises a local primary storage that works with image stores, against a server started once
 * from the local records file. The tests cover backup storage selection by required size, the
 * lookup of the KVM image store mediator, cleaning image metadata on the host that holds a volume,
 * and committing volumes as images. Every message goes through call, which routes it by the
 * primary storage uuid. Results are read back from replies, the database and the KVM host agent
 * component, whose state lasts for the whole class.
 */
package org.fenlario.storage.primary.imagestore.local;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg;
import org.fenlario.storage.primary.PrimaryStorageManagerImpl;
import org.fenlario.storage.primary.local.LocalStorageFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A local primary storage whose KVM backend works with image stores, reached through the primary
 * storage service of the started management server.
 */
public class LocalStorageImageStoreTest {
    /**
     * These uuids must match the records file. BS is the image store that selection and commits
     * are expected to use, and HOST is the host whose agent records the clean.
     */
    static final String PS = "1a000000000000000000000000000003";
    static final String BS = "1b000000000000000000000000000003";
    static final String HOST = "4b000000000000000000000000000003";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/primaryStorageLocal/records.json");
    }

    /**
     * Used by every message test: it targets the primary storage service owning PS and blocks
     * until the reply arrives.
     */
    private MessageReply call(NeedReplyMessage msg) {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, PrimaryStorageManagerImpl.SERVICE_ID, PS);
        return bus.call(msg);
    }

    @Test
    void selectImageStoreOfTheZoneWithRoom() {
        SelectBackupStorageMsg msg = new SelectBackupStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        // A required size of 1024 fits the store of PS's zone, so selection is expected to return
        // BS.
        msg.setRequiredSize(1024L);
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        assertEquals(BS, ((SelectBackupStorageReply) reply).getInventory().getUuid());

        SelectBackupStorageMsg tooBig = new SelectBackupStorageMsg();
        tooBig.setPrimaryStorageUuid(PS);
        // No store can have Long.MAX_VALUE free, so selection must answer with a failure rather
        // than a store.
        tooBig.setRequiredSize(Long.MAX_VALUE);
        assertFalse(call(tooBig).isSuccess());
    }

    @Test
    void imageStoreMediatorIsFoundForKvm() {
        LocalStorageFactory f = Platform.getComponentLoader().getComponent(LocalStorageFactory.class);
        // The factory resolves the mediator from the hypervisor type and the backup storage type
        // strings. Only the class of the result is checked.
        assertTrue(f.getBackupStorageMediator("KVM", "ImageStoreBackupStorage") instanceof LocalStorageKvmImageStoreBackupStorageMediatorImpl);
    }

    @Test
    void cleanImageMetaOnTheHostHoldingTheVolume() {
        // The volume is built by hand rather than loaded, so the message carries only its uuid,
        // storage and install path. The storage has to find the holding host from these.
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid("7a000000000000000000000000000003");
        vol.setPrimaryStorageUuid(PS);
        vol.setInstallPath("/local_ps/rootVolumes/vol-3.qcow2");
        CleanImageMetaOnPrimaryStorageMsg msg = new CleanImageMetaOnPrimaryStorageMsg();
        msg.setVolume(vol);

        MessageReply reply = call(msg);

        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        KVMHostAgent agent = Platform.getComponentLoader().getComponent(KVMHostAgent.class);
        // The agent keeps per-volume state keyed by host and install path. The flag being true
        // shows the clean reached HOST and not another host.
        assertTrue(agent.getVolume(HOST, null, vol.getInstallPath()).get("imageMetaCleaned").getAsBoolean());
    }

    /** A data volume and a root volume become Ready images of their sizes on the image store of the storage's zone. */
    @Test
    void dataAndRootVolumesAreCommittedAsImages() {
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        // One data volume and one root volume, as the method's doc states. Each is committed by
        // its own message and checked on its own.
        for (String uuid : new String[]{"7a0000000000000000000000000000b3", "7a0000000000000000000000000000b2"}) {
            CommitVolumeAsImageMsg msg = new CommitVolumeAsImageMsg();
            msg.setPrimaryStorageUuid(PS);
            msg.setVolumeUuid(uuid);
            MessageReply reply = call(msg);

            assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
            ImageInventory img = ((CommitVolumeAsImageReply) reply).getInventory();
            VolumeVO vol = dbf.findByUuid(uuid, VolumeVO.class);
            ImageBackupStorageRefVO ref = Q.New(ImageBackupStorageRefVO.class).eq(ImageBackupStorageRefVO_.imageUuid, img.getUuid()).find();
            // The two lists are compared whole, so a failure shows all four values at once.
            // List.of throws NullPointerException, rather than failing the assertion, if any value
            // is null.
            assertEquals(List.of("Ready", vol.getSize(), vol.getActualSize(), BS),
                    List.of(String.valueOf(img.getStatus()), img.getSize(), img.getActualSize(), ref.getBackupStorageUuid()));
        }
    }
}
