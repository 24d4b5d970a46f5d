/*
 * Describes the read-only GET request that lists the access paths of one primary storage's block
 * volumes, answered by APIGetAccessPathReply. GetAccessPathMsg carries the same
 * primaryStorageUuid.
 */
package org.fenlario.header.volume.block;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.springframework.http.HttpMethod;

/**
 * Lists the paths (targets) through which the block volumes of a primary storage are reached.
 */
@Action(category = "volume", names = {"read"})
@RestRequest(
        path = "/block-volumes/access-paths/{primaryStorageUuid}",
        method = HttpMethod.GET,
        responseClass = APIGetAccessPathReply.class
)
public class APIGetAccessPathMsg extends APISyncCallMessage {
    // Taken from the path; must name a PrimaryStorageVO, and no account check is declared.
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }
}
