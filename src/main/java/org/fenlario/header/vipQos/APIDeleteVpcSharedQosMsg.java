/*
 * Deletes one shared QoS through a DELETE on /vips/sharedqos/{uuid}; the placeholder matches the
 * uuid field.
 */
package org.fenlario.header.vipQos;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/vips/sharedqos/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVpcSharedQosEvent.class
)
public class APIDeleteVpcSharedQosMsg extends APIMessage {
    /**
     * resourceType ties the value to a VpcSharedQosVO record.
     */
    @APIParam(resourceType = VpcSharedQosVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
