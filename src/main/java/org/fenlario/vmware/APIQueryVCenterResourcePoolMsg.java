/*
 * GET query over vCenter resource pool inventories, nested under the clusters path: the base path
 * lists them and the optional /{uuid} path fetches one. AutoQuery ties the message to its reply
 * and inventory classes, and the example gives one uuid= condition.
 */
package org.fenlario.vmware;

import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/vcenters/clusters/resourcepools",
        optionalPaths = {"/vcenters/clusters/resourcepools/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryVCenterResourcePoolReply.class
)
@AutoQuery(
        replyClass = APIQueryVCenterResourcePoolReply.class,
        inventoryClass = VCenterResourcePoolInventory.class
)
public class APIQueryVCenterResourcePoolMsg extends APIQueryMessage {

    public static List<String> __example__() {
        return Collections.singletonList("uuid=" + uuid());
    }
}
