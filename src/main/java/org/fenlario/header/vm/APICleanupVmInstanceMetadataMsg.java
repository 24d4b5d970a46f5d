/*
 * Request for the cleanupVmInstanceMetadata action, a PUT to the metadata actions path answered by
 * APICleanupVmInstanceMetadataEvent. It does not implement VmInstanceMessage and names its VMs in
 * a list, not in the path.
 */
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Removes the metadata files of the given VMs from their primary storages.
 */
@Action(category = "instance")
@RestRequest(
        path = "/vm-instances/metadata/actions",
        method = HttpMethod.PUT,
        isAction = true,
        parameterName = "cleanupVmInstanceMetadata",
        responseClass = APICleanupVmInstanceMetadataEvent.class
)
public class APICleanupVmInstanceMetadataMsg extends APIMessage {
    /**
     * nonempty = true asks for at least one uuid.
     */
    @APIParam(nonempty = true)
    private List<String> vmUuids;

    public List<String> getVmUuids() {
        return vmUuids;
    }

    public void setVmUuids(List<String> vmUuids) {
        this.vmUuids = vmUuids;
    }
}
