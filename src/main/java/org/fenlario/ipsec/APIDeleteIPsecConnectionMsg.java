/*
 * REST delete request for one IPsec connection, answered with an APIDeleteIPsecConnectionEvent.
 */
package org.fenlario.ipsec;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/ipsec/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteIPsecConnectionEvent.class
)
public class APIDeleteIPsecConnectionMsg extends APIDeleteMessage {
    /**
     * The {uuid} path segment fills this field, and the annotation declares it an
     * IPsecConnectionVO resource.
     */
    @APIParam(resourceType = IPsecConnectionVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
