/*
 * Describes the POST request that creates a data volume on block primary storage. It takes a name,
 * an optional description, a size in bytes and the target primary storage.
 */
package org.fenlario.header.volume.block;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.springframework.http.HttpMethod;

/**
 * Creates a data volume on block primary storage (exported to its clients as a block device).
 */
@Action(category = "volume")
@RestRequest(
        path = "/block-volumes",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APICreateBlockVolumeEvent.class
)
public class APICreateBlockVolumeMsg extends APICreateMessage {
    /**
     * Name of up to 255 characters; the description below allows 2048 and may be left out.
     */
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * Range 1 to Long.MAX_VALUE bytes; a 100 GiB volume is 107374182400.
     */
    @APIParam(numberRange = {1, Long.MAX_VALUE})
    private long size;
    /**
     * Must name a PrimaryStorageVO. No account check is declared, and the annotation does not
     * check the storage's type.
     */
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }
}
