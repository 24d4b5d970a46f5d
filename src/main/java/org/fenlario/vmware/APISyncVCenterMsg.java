/*
 * REST PUT action on /vcenters/{uuid}/actions that asks to sync a vCenter, answered with
 * APISyncVCenterEvent.
 */
package org.fenlario.vmware;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/vcenters/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APISyncVCenterEvent.class,
        isAction = true
)
public class APISyncVCenterMsg extends APIMessage implements VCenterMessage {
    /**
     * Unlike the delete message, this parameter has no successIfResourceNotExisting flag, only the
     * VCenterVO resource type.
     */
    @APIParam(resourceType = VCenterVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Gives VCenterMessage the same value as uuid.
     */
    @Override
    public String getVCenterUuid() {
        return this.getUuid();
    }

    public static APISyncVCenterMsg __example__() {
        APISyncVCenterMsg msg = new APISyncVCenterMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
