/*
 * GET query over vCenter backup storage inventories: /vcenters/backup-storage lists them and the
 * optional /{uuid} path fetches one. AutoQuery ties the message to its reply and inventory
 * classes, and the example supplies a single uuid= condition.
 */
package org.fenlario.vmware;

import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/vcenters/backup-storage",
        optionalPaths = {"/vcenters/backup-storage/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryVCenterBackupStorageReply.class
)
@AutoQuery(
        replyClass = APIQueryVCenterBackupStorageReply.class,
        inventoryClass = VCenterBackupStorageInventory.class
)
public class APIQueryVCenterBackupStorageMsg extends APIQueryMessage {
    public static List<String> __example__() {
        return Collections.singletonList("uuid=" + uuid());
    }
}
