/*
 * Calls the actions that a single image store backup storage handles: reconnect, update, and
 * export followed by deleting the exported image. The calls go through the REST API of the server
 * that ImageStoreRest starts, and the test checks the replies, the agent's answers and the image's
 * ref in the database.
 */
package org.fenlario.storage.backup.imagestore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import org.fenlario.core.db.Q;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The API messages an image store backup storage handles itself, from the REST API to the agent.
 */
class ImageStoreBackupStorageTest {
    @BeforeAll
    static void start() throws Exception {
        // Shares the boot with the manager tests; only the first start in the run boots the
        // server.
        ImageStoreRest.start();
    }

    @Test
    void reconnectConnectsTheAgentAndAnswersTheStorage() throws Exception {
        JsonObject r = ImageStoreRest.call("PUT", "/backup-storage/image-store/" + ImageStoreRest.BS2 + "/actions",
                "{\"reconnectImageStoreBackupStorage\": {}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        assertEquals("Connected", r.getAsJsonObject("inventory").get("status").getAsString(), r.toString());
        // After the reconnect, a ping to the agent answers with BS2's uuid.
        assertEquals(ImageStoreRest.BS2, ImageStoreRest.agent("/imagestore/ping/", "{}").get("uuid").getAsString());
    }

    @Test
    void exportThenDeleteTheExportedImage() throws Exception {
        JsonObject r = ImageStoreRest.call("PUT", "/backup-storage/" + ImageStoreRest.BS1 + "/actions",
                "{\"exportImageFromBackupStorage\": {\"imageUuid\": \"" + ImageStoreRest.IMAGE + "\"}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        String url = r.get("imageUrl").getAsString();
        assertTrue(url.startsWith("http://127.0.0.1:") && url.contains("/imagestore/download/" + ImageStoreRest.IMAGE), url);
        assertNotNull(r.get("exportMd5Sum"), r.toString());
        // the export's URL and md5 are kept on the image's ref of the store, and the delete clears them
        Q ref = Q.New(ImageBackupStorageRefVO.class).eq(ImageBackupStorageRefVO_.imageUuid, ImageStoreRest.IMAGE)
                .eq(ImageBackupStorageRefVO_.backupStorageUuid, ImageStoreRest.BS1);
        // The type witness sets find's result type here; further down, the assignment target does
        // that instead.
        assertEquals(url, ref.<ImageBackupStorageRefVO>find().getExportUrl());

        r = ImageStoreRest.call("DELETE", "/backup-storage/" + ImageStoreRest.BS1 + "/exported-images/" + ImageStoreRest.IMAGE, null);
        assertNull(ImageStoreRest.error(r), r.toString());
        // The ref row stays after the delete; only its export fields become null.
        ImageBackupStorageRefVO after = ref.find();
        assertNull(after.getExportUrl());
        assertNull(after.getExportMd5Sum());
    }

    @Test
    void updateChangesTheLoginAndConnectsAgain() throws Exception {
        // Renames BS2 and moves its ssh port to 2222. The reply must show the stored values and a
        // Connected status.
        JsonObject r = ImageStoreRest.call("PUT", "/backup-storage/image-store/" + ImageStoreRest.BS2 + "/actions",
                "{\"updateImageStoreBackupStorage\": {\"name\": \"renamed\", \"sshPort\": 2222}}");
        assertNull(ImageStoreRest.error(r), r.toString());
        JsonObject inv = r.getAsJsonObject("inventory");
        assertEquals("renamed", inv.get("name").getAsString());
        assertEquals(2222, inv.get("sshPort").getAsInt());
        assertEquals("Connected", inv.get("status").getAsString());
    }

    @Test
    void updateWithABadHostnameIsRefused() throws Exception {
        // A hostname containing _ and ! must be refused.
        JsonObject r = ImageStoreRest.call("PUT", "/backup-storage/image-store/" + ImageStoreRest.BS2 + "/actions",
                "{\"updateImageStoreBackupStorage\": {\"hostname\": \"bad_host!\"}}");
        assertNotNull(ImageStoreRest.error(r), r.toString());
    }
}
