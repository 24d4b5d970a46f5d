/*
 * GET query over vCenter cluster inventories: /vcenters/clusters lists them and the optional
 * /{uuid} path fetches one. AutoQuery ties the message to its reply and inventory classes, and the
 * example gives one uuid= condition.
 */
package org.fenlario.vmware;

import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/vcenters/clusters",
        optionalPaths = {"/vcenters/clusters/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryVCenterClusterReply.class
)
@AutoQuery(
        replyClass = APIQueryVCenterClusterReply.class,
        inventoryClass = VCenterClusterInventory.class
)
public class APIQueryVCenterClusterMsg extends APIQueryMessage {

    public static List<String> __example__() {
        return Collections.singletonList("uuid=" + uuid());
    }
}
