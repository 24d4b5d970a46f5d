/*
 * Query message for price records: it returns PriceInventory entries in an
 * APIQueryResourcePriceReply and is exposed as a GET on the prices path, optionally with a uuid.
 */
package org.fenlario.billing;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(inventoryClass = PriceInventory.class,replyClass = APIQueryResourcePriceReply.class)
@RestRequest(
        path = "/billings/prices",
        optionalPaths = {"/billing/prices/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryResourcePriceReply.class
)
public class APIQueryResourcePriceMsg extends APIQueryMessage {
    // Sample query condition that matches a single price by the uuid() value.
    public static List<String> __example__() {
        return Arrays.asList("uuid=" + uuid());
    }
}
