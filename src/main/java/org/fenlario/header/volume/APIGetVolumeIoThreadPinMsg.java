/*
 * Describes the GET request for the IO thread pin saved for one volume. It is sent as a sync call
 * under the read action and answered by APIGetVolumeIoThreadPinReply.
 */
package org.fenlario.header.volume;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Reads the IO thread and CPU pin saved for a volume.
 */
@Action(category = "volume", names = {"read"})
@RestRequest(
        path = "/volumes/{uuid}/iothread-pin",
        method = HttpMethod.GET,
        responseClass = APIGetVolumeIoThreadPinReply.class
)
public class APIGetVolumeIoThreadPinMsg extends APISyncCallMessage implements VolumeMessage {
    // Taken from the path; must name a VolumeVO the account may use, and marks that volume as the
    // operation target.
    @APIParam(resourceType = VolumeVO.class, checkAccount = true, operationTarget = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    // Returns the same uuid, so the VolumeMessage contract sees the volume named in the path.
    @Override
    public String getVolumeUuid() {
        return uuid;
    }
}
