package org.fenlario.header.volume;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Reads the bandwidth and IOPS limits of a volume; a volume of a running VM answers with what its
 * host applies.
 */
@Action(category = "volume", names = {"read"})
@RestRequest(
        path = "/volumes/{uuid}/qos",
        method = HttpMethod.GET,
        responseClass = APIGetVolumeQosReply.class
)
public class APIGetVolumeQosMsg extends APISyncCallMessage implements VolumeMessage {
    @APIParam(resourceType = VolumeVO.class, checkAccount = true, operationTarget = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getVolumeUuid() {
        return uuid;
    }
}
