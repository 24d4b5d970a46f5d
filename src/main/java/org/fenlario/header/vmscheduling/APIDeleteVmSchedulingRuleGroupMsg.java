/*
 * Describes a DELETE request on one VM scheduling rule group, which is named by the uuid path
 * variable. Through VmSchedulingRuleGroupMessage, the same uuid is available as
 * getVmSchedulingRuleGroupUuid.
 */
package org.fenlario.header.vmscheduling;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/vm-scheduling-rule-groups/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteVmSchedulingRuleGroupEvent.class
)
public class APIDeleteVmSchedulingRuleGroupMsg extends APIDeleteMessage implements VmSchedulingRuleGroupMessage {
    /**
     * Unlike the group uuids of the add, detach and update requests, this parameter sets
     * successIfResourceNotExisting to true.
     */
    @APIParam(resourceType = VmSchedulingRuleGroupVO.class, successIfResourceNotExisting = true)
    private String uuid;

    /**
     * Returns the uuid under the name that VmSchedulingRuleGroupMessage requires.
     */
    @Override
    public String getVmSchedulingRuleGroupUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
