/*
 * Defines the query request for license authorized nodes. AutoQuery ties it to the
 * LicenseAuthorizedNodeInventory type and to its reply class. RestRequest exposes it as a GET on
 * /license-server/authorized-nodes, with an optional path form that takes a uuid.
 */
package org.fenlario.license.api.client;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeInventory;

@AutoQuery(replyClass = APIQueryLicenseAuthorizedNodeReply.class, inventoryClass = LicenseAuthorizedNodeInventory.class)
@RestRequest(
        path = "/license-server/authorized-nodes",
        optionalPaths = {"/license-server/authorized-nodes/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryLicenseAuthorizedNodeReply.class
)
public class APIQueryLicenseAuthorizedNodeMsg extends APIQueryMessage implements LicenseMessage {
    // Unlike the message examples elsewhere here, this returns query condition strings in
    // field=value form, filtering by type and status, instead of a message instance.
    public static List<String> __example__(){
        return Arrays.asList("type=Source","status=Connected");
    }
}
