/*
 * Queries image store backup storages through the generic auto-query machinery and returns
 * ImageStoreBackupStorageInventory entries. A GET on the collection path lists them, and the
 * optional path with a uuid addresses one.
 */
package org.fenlario.storage.backup.imagestore;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryImageStoreBackupStorageReply.class, inventoryClass = ImageStoreBackupStorageInventory.class)
@RestRequest(
        path = "/backup-storage/image-store",
        optionalPaths = {"/backup-storage/image-store/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryImageStoreBackupStorageReply.class
)
public class APIQueryImageStoreBackupStorageMsg extends APIQueryMessage {
}
