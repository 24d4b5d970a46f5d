/*
 * REST DELETE request on /vcenters/{uuid} that removes a vCenter, answered with
 * APIDeleteVCenterEvent.
 */
package org.fenlario.vmware;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/vcenters/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVCenterEvent.class
)
public class APIDeleteVCenterMsg extends APIDeleteMessage implements VCenterMessage {
    /**
     * successIfResourceNotExisting lets a delete of a UUID with no VCenterVO row succeed instead
     * of failing.
     */
    @APIParam(successIfResourceNotExisting = true, resourceType = VCenterVO.class)
    private String uuid;

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Gives VCenterMessage the same value as uuid.
     */
    public String getVCenterUuid() {
        return this.getUuid();
    }

    public static APIDeleteVCenterMsg __example__() {
        APIDeleteVCenterMsg msg = new APIDeleteVCenterMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
