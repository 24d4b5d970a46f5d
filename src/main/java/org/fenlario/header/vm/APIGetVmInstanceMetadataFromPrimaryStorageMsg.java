/*
 * PUT action request under the parameter name "getVmInstanceMetadataFromPrimaryStorage". It is
 * keyed by the {primaryStorageUuid} path segment and carries the file path, plus an optional host
 * uuid. It is answered by APIGetVmInstanceMetadataFromPrimaryStorageEvent and implements no
 * VmInstanceMessage.
 */
package org.fenlario.header.vm;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.springframework.http.HttpMethod;

/**
 * Reads a VM metadata file from a primary storage.
 */
@Action(category = "instance")
@RestRequest(
        path = "/primary-storage/{primaryStorageUuid}/vm-instances/metadata/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "getVmInstanceMetadataFromPrimaryStorage",
        responseClass = APIGetVmInstanceMetadataFromPrimaryStorageEvent.class
)
public class APIGetVmInstanceMetadataFromPrimaryStorageMsg extends APIMessage {
    /**
     * Declared as a PrimaryStorageVO reference and required, since required=false is not given.
     */
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    /**
     * Required path of the metadata file on that storage. No format is checked here.
     */
    @APIParam
    private String metadataPath;
    /**
     * Optional, so it stays null when the caller omits it.
     */
    @APIParam(required = false)
    private String hostUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getMetadataPath() {
        return metadataPath;
    }

    public void setMetadataPath(String metadataPath) {
        this.metadataPath = metadataPath;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
