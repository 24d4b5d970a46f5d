/*
 * Defines the GET query request for affinity groups, answered by APIQueryAffinityGroupReply with
 * AffinityGroupInventory records; the optional path form addresses a single group by uuid.
 */
package org.fenlario.header.affinitygroup;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryAffinityGroupReply.class, inventoryClass = AffinityGroupInventory.class)
@RestRequest(
        path = "/affinity-groups",
        optionalPaths = {"/affinity-groups/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryAffinityGroupReply.class
)
public class APIQueryAffinityGroupMsg extends APIQueryMessage {
    // Gives a sample condition list with one entry that matches by the uuid() value inherited from
    // the parent.
    public static List<String> __example__() {
        return Arrays.asList("uuid=" + uuid());
    }
}
