/*
 * Describes the PUT request that grows a root volume to a size in bytes. Unlike the data volume
 * request, it has no force flag.
 */
package org.fenlario.header.volume;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Grows a root volume to size bytes.
 */
@Action(category = "volume")
@RestRequest(
        path = "/volumes/resize/{uuid}/actions",
        parameterName = "params",
        method = HttpMethod.PUT,
        responseClass = APIResizeRootVolumeEvent.class
)
public class APIResizeRootVolumeMsg extends APIMessage implements VolumeMessage {
    /**
     * Must name a VolumeVO the account may use, and marks it as the operation target.
     */
    @APIParam(resourceType = VolumeVO.class, checkAccount = true, operationTarget = true)
    private String uuid;
    /**
     * Range 1 to Long.MAX_VALUE bytes, so 0 or a negative size fails validation; 40 GiB is
     * 42949672960.
     */
    @APIParam(numberRange = {1, Long.MAX_VALUE})
    private long size;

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

    @Override
    public String getVolumeUuid() {
        return uuid;
    }
}
