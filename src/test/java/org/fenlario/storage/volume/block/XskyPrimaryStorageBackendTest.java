package org.fenlario.storage.volume.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStruct;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.ceph.CephAgent;
import org.fenlario.storage.primary.PrimaryStorageManagerImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An Xsky primary storage made by its factory in the started management server: its access paths
 * over the API, its snapshots and block volumes through the primary storage service.
 */
public class XskyPrimaryStorageBackendTest {
    /**
     * PS and VOLUME are looked up in the started server, so they must exist in the fixture;
     * SNAPSHOT is the id the snapshot test gives the snapshot it creates.
     */
    static final String PS = "1a000000000000000000000000000006";
    static final String VOLUME = "7a000000000000000000000000000006";
    static final String SNAPSHOT = "5a000000000000000000000000000006";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/volumeBlock/records.json");
    }

    /**
     * Sets the message's target to the primary storage service instance that owns PS, then blocks
     * in bus.call until the reply arrives.
     */
    private MessageReply call(NeedReplyMessage msg) {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, PrimaryStorageManagerImpl.SERVICE_ID, PS);
        return bus.call(msg);
    }

    /**
     * Loads the volume row fresh on each call, so a message carries the current install path and
     * size rather than values read before another test changed them.
     */
    private VolumeInventory volume() {
        return VolumeInventory.valueOf(Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(VOLUME, VolumeVO.class));
    }

    @Test
    void accessPathsOverApi() {
        TestServer.Answer a = TestServer.call("GET", "/block-volumes/access-paths/" + PS, null);
        // The reply JSON is the failure text, so a non-200 status shows the server's error.
        assertEquals(200, a.status, String.valueOf(a.json));
        assertTrue(a.json.getAsJsonObject().get("pathInfos").isJsonArray());
    }

    @Test
    void blockVolumeMadeOverApi() {
        // A 1024-byte volume is asked for; the new volume's uuid is then read from the reply's
        // inventory object.
        TestServer.Answer a = TestServer.call("POST", "/block-volumes", "{\"params\": {\"name\": \"b\", \"size\": 1024, \"primaryStorageUuid\": \"" + PS + "\"}}");
        assertEquals(200, a.status, String.valueOf(a.json));
        String uuid = a.json.getAsJsonObject().getAsJsonObject("inventory").get("uuid").getAsString();
        // The image is looked up by pool path plus the new uuid; a size of 1024 there shows the
        // create reached the storage and not just the database.
        assertEquals(1024, Platform.getComponentLoader().getComponent(CephAgent.class).getImage(PS, "ceph://xpool/" + uuid).get("size").getAsLong());
    }

    @Test
    void blockVolumeResizedOverApi() {
        // 2147483648 is Integer.MAX_VALUE (2147483647) plus one, so the size must travel as a long
        // end to end; the assertion compares with the long literal 2147483648L.
        TestServer.Answer a = TestServer.call("PUT", "/volumes/resize/data/" + VOLUME + "/actions", "{\"params\": {\"size\": 2147483648}}");
        assertEquals(200, a.status, String.valueOf(a.json));
        assertEquals(2147483648L, Platform.getComponentLoader().getComponent(CephAgent.class).getImage(PS, "ceph://xpool/" + VOLUME).get("size").getAsLong());
    }

    @Test
    void snapshotsOfABlockVolume() {
        // The inventory holds only the snapshot and volume uuids; it is set as the struct's
        // current snapshot for the take message.
        VolumeSnapshotInventory sp = new VolumeSnapshotInventory();
        sp.setUuid(SNAPSHOT);
        sp.setVolumeUuid(VOLUME);
        VolumeSnapshotStruct struct = new VolumeSnapshotStruct();
        struct.setCurrent(sp);
        TakeSnapshotMsg take = new TakeSnapshotMsg();
        take.setPrimaryStorageUuid(PS);
        take.setStruct(struct);
        assertTrue(call(take).isSuccess());

        // Revert must run after the take succeeded so SNAPSHOT exists on the storage; the volume
        // inventory is reloaded for it.
        RevertVolumeFromSnapshotOnPrimaryStorageMsg revert = new RevertVolumeFromSnapshotOnPrimaryStorageMsg();
        revert.setPrimaryStorageUuid(PS);
        revert.setSnapshotUuid(SNAPSHOT);
        revert.setVolume(volume());
        MessageReply reply = call(revert);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        assertEquals("ceph://xpool/" + VOLUME, ((RevertVolumeFromSnapshotOnPrimaryStorageReply) reply).getNewVolumeInstallPath());

        DeleteSnapshotOnPrimaryStorageMsg delete = new DeleteSnapshotOnPrimaryStorageMsg();
        delete.setPrimaryStorageUuid(PS);
        delete.setSnapshotUuid(SNAPSHOT);
        assertTrue(call(delete).isSuccess());
        // Snapshot images are addressed as image@snapshot; after delete, getImage on that path
        // must return null.
        assertNull(Platform.getComponentLoader().getComponent(CephAgent.class).getImage(PS, "ceph://xpool/" + VOLUME + "@" + SNAPSHOT));
    }

    @Test
    void snapshotOverApiIsRecordedAsTheStorageTakesIt() {
        // One volume in volumeUuids gives one inventory; the uuid of the first is used to load the
        // recorded snapshot row, whose type must be Storage.
        TestServer.Answer a = TestServer.call("POST", "/volumes/snapshots", "{\"params\": {\"volumeUuids\": [\"" + VOLUME + "\"], \"name\": \"s\"}}");
        String uuid = a.json.getAsJsonObject().getAsJsonArray("inventories").get(0).getAsJsonObject().get("uuid").getAsString();
        assertEquals("Storage", Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(uuid, VolumeSnapshotVO.class).getType());
    }

    @Test
    void deletingABlockVolumeTheStorageLacksFails() {
        DeleteVolumeOnPrimaryStorageMsg msg = new DeleteVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolume(volume());
        // The install path is changed only on the message's inventory, not through the database,
        // pointing it at an image named none, so the delete is expected to fail.
        msg.getVolume().setInstallPath("ceph://xpool/none");
        assertFalse(call(msg).isSuccess());
    }
}
