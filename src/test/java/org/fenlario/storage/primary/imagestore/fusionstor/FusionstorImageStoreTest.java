/*
 * Checks that a Fusionstor primary storage commits a root volume as an image, and which backup
 * storage the Fusionstor selector picks. Both tests run against records loaded once into the
 * started server. The commit test sends a message over the cloud bus, then reads the new image's
 * backup storage reference from the database. The selector test takes the selector straight from
 * the plugin registry and calls it on a volume loaded from the database.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CommitImageBackupStorageSelector;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.primary.PrimaryStorageManagerImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A Fusionstor primary storage committing a root volume to an image store, and the Fusionstor
 * backup storage selector, run in the started management server.
 */
public class FusionstorImageStoreTest {
    /**
     * These uuids must match records in the file loaded by start. PS is both the message's primary
     * storage and the resource the bus routes by.
     */
    static final String PS = "1a000000000000000000000000000003";
    static final String ROOT_VOLUME = "7a000000000000000000000000000001";
    static final String IMAGE_STORE = "1b000000000000000000000000000001";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/primaryStorage/records.json");
    }

    @Test
    void commitRootVolumeAsImage() {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        CommitVolumeAsImageMsg msg = new CommitVolumeAsImageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolumeUuid(ROOT_VOLUME);
        msg.setName("committed");
        msg.setPlatform("Linux");
        msg.setAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
        // Targets the primary storage service for the resource PS, so the reply comes from the
        // storage that holds the volume.
        bus.makeTargetServiceIdByResourceUuid(msg, PrimaryStorageManagerImpl.SERVICE_ID, PS);
        MessageReply reply = bus.call(msg);

        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        CommitVolumeAsImageReply r = (CommitVolumeAsImageReply) reply;
        // Status is compared as text, so the check does not depend on the type that getStatus
        // returns.
        assertEquals(ImageStatus.Ready.toString(), String.valueOf(r.getInventory().getStatus()));
        ImageBackupStorageRefVO ref = Q.New(ImageBackupStorageRefVO.class)
                .eq(ImageBackupStorageRefVO_.imageUuid, r.getInventory().getUuid()).find();
        // the image store of the volume's zone, not the roomier one of another zone
        assertEquals(IMAGE_STORE, ref.getBackupStorageUuid());
        // The image file is named after the new image's uuid with a .raw suffix, under the store's
        // data directory.
        assertEquals("/data/imagestore/" + r.getInventory().getUuid() + ".raw", ref.getInstallPath());
    }

    @Test
    void selectorPicksConnectedFusionstorBackupStorageOfZone() {
        PluginRegistry registry = Platform.getComponentLoader().getComponent(PluginRegistry.class);
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        // The selector is picked by class from every registered selector. findFirst().get() throws
        // NoSuchElementException, failing the test, when no Fusionstor selector is registered.
        CommitImageBackupStorageSelector selector = registry.getExtensionList(CommitImageBackupStorageSelector.class).stream()
                .filter(s -> s instanceof FusionstorCommitImageBackupStorageSelector).findFirst().get();
        VolumeInventory vol = VolumeInventory.valueOf(dbf.findByUuid(ROOT_VOLUME, VolumeVO.class));
        // With 0L as the second argument, the selector is expected to name store
        // 1b000000000000000000000000000002 for this volume.
        assertEquals("1b000000000000000000000000000002", selector.selectWithVolume(vol, 0L).getUuid());
    }
}
