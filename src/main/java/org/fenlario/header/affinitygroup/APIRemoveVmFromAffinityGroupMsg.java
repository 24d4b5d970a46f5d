/*
 * Request to take a VM out of an affinity group. It is sent as DELETE to the same path that
 * APIAddVmToAffinityGroupMsg posts to, so only the HTTP method tells the two apart. It implements
 * AffinityGroupMessage through getAffinityGroupUuid.
 */
package org.fenlario.header.affinitygroup;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;

/**
 * uuid is the VM's uuid.
 */
@RestRequest(
        path = "/affinity-groups/{affinityGroupUuid}/vm-instances/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveVmFromAffinityGroupEvent.class
)
public class APIRemoveVmFromAffinityGroupMsg extends APIMessage implements AffinityGroupMessage {
    /**
     * Declared as an AffinityGroupVO resource, while uuid is declared as a VmInstanceVO resource.
     */
    @APIParam(resourceType = AffinityGroupVO.class)
    private String affinityGroupUuid;
    @APIParam(resourceType = VmInstanceVO.class)
    private String uuid;

    public String getAffinityGroupUuid() {
        return affinityGroupUuid;
    }

    public void setAffinityGroupUuid(String affinityGroupUuid) {
        this.affinityGroupUuid = affinityGroupUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
