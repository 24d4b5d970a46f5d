/*
 * Describes the PUT request asking a volume's primary storage to check the volume's snapshot
 * chain. The path variable and the field are both named volumeUuid.
 */
package org.fenlario.header.volume;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Asks the primary storage of a volume to check the chain of its snapshot files.
 */
@Action(category = "volume")
@RestRequest(
        path = "/volumes/{volumeUuid}/snapshots/chain/actions",
        parameterName = "params",
        method = HttpMethod.PUT,
        responseClass = APIValidateVolumeSnapshotChainEvent.class
)
public class APIValidateVolumeSnapshotChainMsg extends APIMessage implements VolumeMessage {
    /**
     * Account-checked VolumeVO reference. Unlike the other volume requests here, it is not marked
     * as the operation target.
     */
    @APIParam(resourceType = VolumeVO.class, checkAccount = true)
    private String volumeUuid;

    /**
     * This plain getter also fulfills VolumeMessage.getVolumeUuid, so no separate method is
     * needed.
     */
    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }
}
