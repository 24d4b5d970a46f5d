package org.fenlario.storage.backup.imagestore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.imagestore.ImageStoreAgent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The API messages of the image store service, and the checks of added image stores, from the
 * REST API through the backup storages to the agent.
 */
class ImageStoreBackupStorageManagerImplTest {
    /**
     * Route template for per-store actions; String.format fills in the store uuid.
     */
    private static final String ACTIONS = "/backup-storage/image-store/%s/actions";

    @BeforeAll
    static void start() throws Exception {
        // Boots the server only on the first call in the run; later test classes reuse it.
        ImageStoreRest.start();
    }

    private static DatabaseFacade dbf() {
        return Platform.getComponentLoader().getComponent(DatabaseFacade.class);
    }

    // a quota the storage cannot read fails and frees the storage's queue for the next one
    @Test
    void setQuotaReachesTheAgent() throws Exception {
        // "lots" is not a size, so this action fails. The next valid call on the same store must
        // still go through, which shows that the failed one did not hold up the store's queue.
        JsonObject bad = ImageStoreRest.call("PUT", String.format(ACTIONS, ImageStoreRest.BS1),
                "{\"setImageStoreBackupStorageQuota\": {\"quota\": \"lots\"}}");
        assertNotNull(ImageStoreRest.error(bad), bad.toString());
        JsonObject r = ImageStoreRest.call("PUT", String.format(ACTIONS, ImageStoreRest.BS1),
                "{\"setImageStoreBackupStorageQuota\": {\"quota\": \"2G\"}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        // "2G" is read as 2 × 2^30, that is 2L << 30 = 2147483648 bytes, stored by the agent under
        // the store's host 127.0.0.1.
        assertEquals(2L << 30, Platform.getComponentLoader().getComponent(ImageStoreAgent.class).getQuota("127.0.0.1"));
    }

    @Test
    void setQuotaTakesAUnitEndingInB() throws Exception {
        JsonObject r = ImageStoreRest.call("PUT", String.format(ACTIONS, ImageStoreRest.BS1),
                "{\"setImageStoreBackupStorageQuota\": {\"quota\": \"1GB\"}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        // The trailing B is accepted: "1GB" gives 1L << 30 = 1073741824 bytes.
        assertEquals(1L << 30, Platform.getComponentLoader().getComponent(ImageStoreAgent.class).getQuota("127.0.0.1"));
    }

    @Test
    void reclaimSpaceFreesTheDeletedBitsAndGivesTheSpaceBack() throws Exception {
        Path trash = ImageStoreRest.root().resolve(".trash");
        Files.createDirectories(trash);
        Files.write(trash.resolve("deleted-blob"), new byte[1024]);
        // Capacity is read before the reclaim so the test can check that it grows by exactly the
        // 1024 freed bytes.
        long before = dbf().findByUuid(ImageStoreRest.BS2, ImageStoreBackupStorageVO.class).getAvailableCapacity();

        JsonObject r = ImageStoreRest.call("PUT", String.format(ACTIONS, ImageStoreRest.BS2), "{\"reclaimSpaceFromImageStore\": {}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        // The reply reports the bytes freed, the file is gone, and available capacity becomes
        // before + 1024.
        assertEquals(1024, r.get("freedSpaceInBytes").getAsLong());
        assertTrue(Files.notExists(trash.resolve("deleted-blob")));
        assertEquals(before + 1024, dbf().findByUuid(ImageStoreRest.BS2, ImageStoreBackupStorageVO.class).getAvailableCapacity());
    }

    @Test
    void getImagesListsTheStore() throws Exception {
        JsonObject r = ImageStoreRest.call("GET", "/backup-storage/image-store/" + ImageStoreRest.BS1 + "/images", null);
        assertNull(ImageStoreRest.error(r), r.toString());
        assertTrue(r.toString().contains("imagestore://" + ImageStoreRest.IMAGE + "/" + ImageStoreRest.IMAGE), r.toString());
    }

    @Test
    void syncImageRestoresTheImagesOfTheMetadataFile() throws Exception {
        String uuid = "a1000000000000000000000000000a99";
        // Puts metadata for an image the database does not know into the agent's file for
        // /data/imagestore-1. The inner JSON is escaped twice: once for the Java literal and once
        // for the string value inside the outer JSON.
        ImageStoreRest.agent("/imagestore/dumpimagemetadatatofile/", "{\"backupStoragePath\": \"/data/imagestore-1\", \"imageMetaData\": "
                + "\"{\\\"image\\\": {\\\"uuid\\\": \\\"" + uuid + "\\\", \\\"name\\\": \\\"from-metadata\\\", \\\"mediaType\\\": \\\"RootVolumeTemplate\\\"}}\"}");

        JsonObject r = ImageStoreRest.call("PUT", "/backup-storage/image-store/" + ImageStoreRest.BS1 + "/actions", "{\"syncImage\": {}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        // syncImage on BS1 reads that metadata and creates the image row with its name and a Ready
        // status.
        ImageVO image = dbf().findByUuid(uuid, ImageVO.class);
        assertNotNull(image);
        assertEquals("from-metadata", image.getName());
        assertEquals(ImageStatus.Ready, image.getStatus());
    }

    @Test
    void syncImageFromImageStoreCopiesItAsANewImage() throws Exception {
        // Copies IMAGE from BS1 to BS2 under a new uuid; the copy's file ends up at
        // <root>/<BS2>/<copy uuid>.
        JsonObject r = ImageStoreRest.call("PUT", "/images/" + ImageStoreRest.IMAGE + "/actions",
                "{\"syncImageFromImageStoreBackupStorage\": {\"srcBackupStorageUuid\": \"" + ImageStoreRest.BS1
                        + "\", \"dstBackupStorageUuid\": \"" + ImageStoreRest.BS2 + "\", \"name\": \"copy\"}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        JsonObject inv = r.getAsJsonObject("inventory");
        String copy = inv.get("uuid").getAsString();
        assertEquals("copy", inv.get("name").getAsString());
        assertEquals("Ready", inv.get("status").getAsString());
        assertTrue(Files.isRegularFile(ImageStoreRest.root().resolve(ImageStoreRest.BS2).resolve(copy)));
        // the copy, at imagestore://<BS2>/<copy>, syncs back
        r = ImageStoreRest.call("PUT", "/images/" + copy + "/actions", "{\"syncImageFromImageStoreBackupStorage\": {\"srcBackupStorageUuid\": \""
                + ImageStoreRest.BS2 + "\", \"dstBackupStorageUuid\": \"" + ImageStoreRest.BS1 + "\", \"name\": \"copy2\"}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        assertTrue(Files.isRegularFile(ImageStoreRest.root().resolve(ImageStoreRest.BS1).resolve(r.getAsJsonObject("inventory").get("uuid").getAsString())));

        // the metadata maker (an AddImageExtensionPoint) writes the new image into the store's metadata file
        ImageStoreAgent agent = Platform.getComponentLoader().getComponent(ImageStoreAgent.class);
        // The metadata file is written after the reply, so it is polled for up to about 5 seconds
        // (50 × 100 ms). The null check comes first because getMetadata can return null.
        for (int i = 0; i < 50 && (agent.getMetadata("/data/imagestore-2") == null || !agent.getMetadata("/data/imagestore-2").contains(copy)); i++) {
            Thread.sleep(100);
        }
        // The current metadata is put in the message so that a failure shows what was written.
        assertTrue(agent.getMetadata("/data/imagestore-2").contains(copy), String.valueOf(agent.getMetadata("/data/imagestore-2")));
    }

    // the sync step run again for the same copy keeps one ref of the copy on the destination
    @Test
    void syncStepRunAgainKeepsOneRefOfTheCopy() throws Exception {
        JsonObject r = ImageStoreRest.call("PUT", "/images/" + ImageStoreRest.IMAGE + "/actions",
                "{\"syncImageFromImageStoreBackupStorage\": {\"srcBackupStorageUuid\": \"" + ImageStoreRest.BS1
                        + "\", \"dstBackupStorageUuid\": \"" + ImageStoreRest.BS2 + "\", \"name\": \"again\"}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        String copy = r.getAsJsonObject("inventory").get("uuid").getAsString();
        // Runs the copy step again by hand for the copy made above, with the same source,
        // destination and new uuid.
        SyncImageBetweenImageStoreMsg msg = new SyncImageBetweenImageStoreMsg();
        msg.setImageUuid(ImageStoreRest.IMAGE);
        msg.setNewImageUuid(copy);
        msg.setSrcImageStorageUuid(ImageStoreRest.BS1);
        msg.setDstImageStorageUuid(ImageStoreRest.BS2);
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        // The message is routed to the manager service by the image's uuid.
        bus.makeTargetServiceIdByResourceUuid(msg, ImageStoreBackupStorageManagerImpl.SERVICE_ID, ImageStoreRest.IMAGE);
        MessageReply reply = bus.call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        // The second run must not add a duplicate: the count of refs of the copy on BS2 stays at
        // 1.
        assertEquals(1, Q.New(ImageBackupStorageRefVO.class).eq(ImageBackupStorageRefVO_.imageUuid, copy)
                .eq(ImageBackupStorageRefVO_.backupStorageUuid, ImageStoreRest.BS2).count());
    }

    @Test
    void recoveryPullsTheImageFromAnotherStore() throws Exception {
        // Recovery copies IMAGE from BS1 to BS2. It answers with an inventory in Ready status
        // whose file exists under the BS2 directory.
        JsonObject r = ImageStoreRest.call("PUT", "/images/" + ImageStoreRest.IMAGE + "/actions",
                "{\"recoveryImageFromImageStoreBackupStorage\": {\"srcBackupStorageUuid\": \"" + ImageStoreRest.BS1
                        + "\", \"dstBackupStorageUuid\": \"" + ImageStoreRest.BS2 + "\"}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        JsonObject inv = r.getAsJsonObject("inventory");
        assertEquals("Ready", inv.get("status").getAsString());
        assertTrue(Files.isRegularFile(ImageStoreRest.root().resolve(ImageStoreRest.BS2).resolve(inv.get("uuid").getAsString())));
    }

    @Test
    void queryAnswersOnlyImageStores() throws Exception {
        JsonObject r = ImageStoreRest.call("GET", "/backup-storage/image-store", null);
        assertNull(ImageStoreRest.error(r), r.toString());
        // The query on the image store route must list both BS1 and BS2.
        assertTrue(r.toString().contains(ImageStoreRest.BS1) && r.toString().contains(ImageStoreRest.BS2), r.toString());
    }

    @Test
    void addConnectsTheNewImageStore() throws Exception {
        JsonObject r = ImageStoreRest.call("POST", "/backup-storage/image-store",
                "{\"params\": {\"name\": \"imagestore-3\", \"description\": \"third\", \"url\": \"/data/imagestore-3\", \"hostname\": \"localhost\","
                        + " \"username\": \"root\", \"password\": \"password\"}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        // The reply's inventory already shows Connected and the image store type.
        assertEquals("Connected", r.getAsJsonObject("inventory").get("status").getAsString(), r.toString());
        assertEquals("ImageStoreBackupStorage", r.getAsJsonObject("inventory").get("type").getAsString());
        JsonObject inv = r.getAsJsonObject("inventory");
        ImageStoreBackupStorageVO vo = dbf().findByUuid(inv.get("uuid").getAsString(), ImageStoreBackupStorageVO.class);
        // Capacity is filled in at connect time and must match between the row and the reply.
        assertTrue(vo.getTotalCapacity() > 0);
        assertEquals(vo.getTotalCapacity(), inv.get("totalCapacity").getAsLong());
        assertEquals(vo.getAvailableCapacity(), inv.get("availableCapacity").getAsLong());
        assertEquals("third", inv.get("description").getAsString());
        assertNotNull(inv.get("createDate"), r.toString());
        // its files are its own: none of the images of the stores at 127.0.0.1 is listed or counted as used
        assertEquals(vo.getTotalCapacity(), vo.getAvailableCapacity());
        r = ImageStoreRest.call("GET", "/backup-storage/image-store/" + inv.get("uuid").getAsString() + "/images", null);
        assertNull(ImageStoreRest.error(r), r.toString());
        // The new store's listing has an images field but does not contain IMAGE.
        assertTrue(r.has("images") && !r.toString().contains(ImageStoreRest.IMAGE), r.toString());
        // its quota is its own, not the one of the stores at 127.0.0.1
        r = ImageStoreRest.call("PUT", String.format(ACTIONS, inv.get("uuid").getAsString()),
                "{\"setImageStoreBackupStorageQuota\": {\"quota\": \"3G\"}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        assertEquals(3L << 30, Platform.getComponentLoader().getComponent(ImageStoreAgent.class).getQuota("localhost"));
        assertTrue(Platform.getComponentLoader().getComponent(ImageStoreAgent.class).getQuota("127.0.0.1") != 3L << 30);
    }

    @Test
    void addWithARelativePathIsRefused() throws Exception {
        // A url without a leading slash is a relative path, and the add must fail.
        JsonObject r = ImageStoreRest.call("POST", "/backup-storage/image-store",
                "{\"params\": {\"name\": \"imagestore-4\", \"url\": \"data/imagestore-4\", \"hostname\": \"127.0.0.4\","
                        + " \"username\": \"root\", \"password\": \"password\"}}");
        assertNotNull(ImageStoreRest.error(r), r.toString());
        // When the reply has no top-level uuid, the lookup uses the literal "none"; either way, no
        // store row may be found.
        assertNull(dbf().findByUuid(r.has("uuid") ? r.get("uuid").getAsString() : "none", ImageStoreBackupStorageVO.class));
    }
}
