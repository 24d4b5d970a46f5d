/*
 * Request for the cleanupAllVmInstanceMetadata action, a PUT to the metadata/all actions path
 * answered by APICleanupAllVmInstanceMetadataEvent. It does not implement VmInstanceMessage; its
 * one field is an optional list of storage uuids with a plain getter and setter.
 */
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Removes every VM metadata file from the given primary storages, or from all of them.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/metadata/all/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "cleanupAllVmInstanceMetadata",
        responseClass = APICleanupAllVmInstanceMetadataEvent.class
)
public class APICleanupAllVmInstanceMetadataMsg extends APIMessage {
    /**
     * Marked required = false and declares no resource type, so it may arrive null.
     */
    @APIParam(required = false)
    private List<String> primaryStorageUuids;

    public List<String> getPrimaryStorageUuids() {
        return primaryStorageUuids;
    }

    public void setPrimaryStorageUuids(List<String> primaryStorageUuids) {
        this.primaryStorageUuids = primaryStorageUuids;
    }
}
