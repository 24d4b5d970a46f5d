/*
 * GET query over vCenter inventories: /vcenters lists them and the optional /vcenters/{uuid} path
 * fetches one. AutoQuery ties the message to its reply and inventory classes, and the example
 * gives one uuid= condition.
 */
package org.fenlario.vmware;

import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/vcenters",
        optionalPaths = {"/vcenters/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryVCenterReply.class
)
@AutoQuery(
        replyClass = APIQueryVCenterReply.class,
        inventoryClass = VCenterInventory.class
)
public class APIQueryVCenterMsg extends APIQueryMessage {

    public static List<String> __example__() {
        return Collections.singletonList("uuid=" + uuid());
    }
}
