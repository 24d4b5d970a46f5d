/*
 * Describes a DELETE request that takes one VM out of one VM scheduling rule group. Both uuids
 * come from the path, and the path is the same one the add request uses with POST. Through
 * VmSchedulingRuleGroupMessage, getVmSchedulingRuleGroupUuid exposes the group uuid.
 */
package org.fenlario.header.vmscheduling;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;

/**
 * Unlike the add request, this one sets no parameterName, so there is no request body for the
 * fields.
 */
@RestRequest(
        path = "/vm-scheduling-rule-groups/{vmGroupUuid}/vm-instances/{vmUuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDetachVmFromVmSchedulingRuleGroupEvent.class
)
public class APIDetachVmFromVmSchedulingRuleGroupMsg extends APIMessage implements VmSchedulingRuleGroupMessage {
    /**
     * resourceType marks this value as the uuid of a VmSchedulingRuleGroupVO.
     */
    @APIParam(resourceType = VmSchedulingRuleGroupVO.class)
    private String vmGroupUuid;
    @APIParam(resourceType = VmInstanceVO.class)
    private String vmUuid;

    /**
     * Returns the same value as getVmGroupUuid, under the name that VmSchedulingRuleGroupMessage
     * requires.
     */
    @Override
    public String getVmSchedulingRuleGroupUuid() {
        return vmGroupUuid;
    }

    public String getVmGroupUuid() {
        return vmGroupUuid;
    }

    public void setVmGroupUuid(String vmGroupUuid) {
        this.vmGroupUuid = vmGroupUuid;
    }

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }
}
