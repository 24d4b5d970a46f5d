/*
 * Exposes the SCSI LUN query as a REST GET on /storage-devices/scsi/luns, and AutoQuery binds it
 * to APIQueryScsiLunReply as the reply and ScsiLunInventory as the record type.
 */
package org.fenlario.header.storageDevice;

import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

/**
 * Answers with ScsiLunInventory records; the optional path form narrows the query to one uuid.
 */
@AutoQuery(replyClass = APIQueryScsiLunReply.class, inventoryClass = ScsiLunInventory.class)
@RestRequest(
        path = "/storage-devices/scsi/luns",
        optionalPaths = {"/storage-devices/scsi/luns/{uuid}"},
        responseClass = APIQueryScsiLunReply.class,
        method = HttpMethod.GET
)
public class APIQueryScsiLunMsg extends APIQueryMessage {
    // Builds an immutable one-element sample condition list, made of "uuid=" followed by whatever
    // the inherited uuid() returns.
    public static List<String> __example__() {
        return Collections.singletonList("uuid=" + uuid());
    }
}
