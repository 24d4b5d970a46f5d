/*
 * Describes the REST DELETE on a volume's qos path that clears the volume's limits. The uuid path
 * value names the volume, and getVolumeUuid returns it for the VolumeMessage interface.
 */
package org.fenlario.header.volume;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Removes the bandwidth and IOPS limits of a volume.
 */
@Action(category = "volume")
@RestRequest(
        path = "/volumes/{uuid}/qos",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVolumeQosEvent.class
)
public class APIDeleteVolumeQosMsg extends APIMessage implements VolumeMessage {
    /**
     * Must name a VolumeVO the caller's account may use, and marks that volume as the target of
     * the operation.
     */
    @APIParam(resourceType = VolumeVO.class, checkAccount = true, operationTarget = true)
    private String uuid;
    /**
     * Optional, so it stays null when the request leaves it out.
     */
    @APIParam(required = false)
    private String mode;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public String getVolumeUuid() {
        return uuid;
    }
}
