/*
 * Describes a synchronous GET query keyed by a VM uuid, whose annotation names
 * APIGetHostCandidatesForVmMigrationReply as the type the REST layer maps the answer to.
 */
package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;
import org.springframework.http.HttpMethod;

/**
 * Lists the hosts a VM can be moved to, at most limit of them when a limit is given.
 */
@RestRequest(
        path = "/vm-instances/{vmInstanceUuid}/migration-host-candidates",
        method = HttpMethod.GET,
        responseClass = APIGetHostCandidatesForVmMigrationReply.class
)
public class APIGetHostCandidatesForVmMigrationMsg extends APISyncCallMessage {
    /**
     * Fills the {vmInstanceUuid} placeholder of the REST path and is tagged with VmInstanceVO as
     * its resource type.
     */
    @APIParam(resourceType = VmInstanceVO.class)
    private String vmInstanceUuid;
    /**
     * Optional and boxed, so null means no limit was given, which is distinct from a limit of
     * zero.
     */
    @APIParam(required = false)
    private Integer limit;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
