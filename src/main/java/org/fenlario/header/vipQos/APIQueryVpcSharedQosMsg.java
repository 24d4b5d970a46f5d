/*
 * Query request that the AutoQuery annotation ties to APIQueryVpcSharedQosReply and
 * VpcSharedQosInventory. It is reachable as a GET on the collection path or on a single-uuid path.
 */
package org.fenlario.header.vipQos;

import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@SuppressWarnings({"DefaultAnnotationParam", "unused"})
@AutoQuery(replyClass = APIQueryVpcSharedQosReply.class, inventoryClass = VpcSharedQosInventory.class)
@RestRequest(
        path = "/vips/sharedqos",
        optionalPaths = {"/vips/sharedqos/{uuid}"},
        responseClass = APIQueryVpcSharedQosReply.class,
        method = HttpMethod.GET
)
public class APIQueryVpcSharedQosMsg extends APIQueryMessage {
    // The sample is a list of query conditions rather than a message: a single "uuid=" condition
    // with a generated UUID.
    public static List<String> __example__() {
        return Collections.singletonList("uuid=" + uuid());
    }
}
