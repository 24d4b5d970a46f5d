/*
 * GET query over vCenter datacenter inventories: /vcenters/datacenters lists them and the optional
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
        path = "/vcenters/datacenters",
        optionalPaths = {"/vcenters/datacenters/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryVCenterDatacenterReply.class
)
@AutoQuery(
        replyClass = APIQueryVCenterDatacenterReply.class,
        inventoryClass = VCenterDatacenterInventory.class
)
public class APIQueryVCenterDatacenterMsg extends APIQueryMessage {

    public static List<String> __example__() {
        return Collections.singletonList("uuid=" + uuid());
    }
}
