/*
 * Describes the PUT request that grows a data volume to a new size in bytes, with an optional
 * force flag. ResizeVolumeMsg carries a volume uuid, size and force flag of the same types.
 */
package org.fenlario.header.volume;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Grows a data volume to size bytes.
 */
@Action(category = "volume")
@RestRequest(
        path = "/volumes/resize/data/{uuid}/actions",
        parameterName = "params",
        method = HttpMethod.PUT,
        responseClass = APIResizeDataVolumeEvent.class
)
public class APIResizeDataVolumeMsg extends APIMessage implements VolumeMessage {
    /**
     * Taken from the path; must name a VolumeVO the account may use, and marks that volume as the
     * operation target.
     */
    @APIParam(resourceType = VolumeVO.class, checkAccount = true, operationTarget = true)
    private String uuid;
    /**
     * The allowed range is 1 to Long.MAX_VALUE, so 0 and negative sizes are rejected. Growing to
     * 20 GiB means sending 21474836480.
     */
    @APIParam(numberRange = {1, Long.MAX_VALUE})
    private long size;
    /**
     * Optional primitive, so an omitted flag reads false.
     */
    @APIParam(required = false)
    private boolean force;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    @Override
    public String getVolumeUuid() {
        return uuid;
    }
}
