/*
 * Describes a PUT action that renames a VM scheduling rule group or changes its description. The
 * uuid path variable selects the group. Name and description are both optional, so a request can
 * carry either one, both or neither. Through VmSchedulingRuleGroupMessage,
 * getVmSchedulingRuleGroupUuid exposes the uuid.
 */
package org.fenlario.header.vmscheduling;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * isAction is set and the path ends in /actions, so this request is an action on the group rather
 * than a plain resource PUT.
 */
@RestRequest(
        path = "/vm-scheduling-rule-groups/{uuid}/actions",
        isAction = true,
        method = HttpMethod.PUT,
        responseClass = APIUpdateVmSchedulingRuleGroupEvent.class
)
public class APIUpdateVmSchedulingRuleGroupMsg extends APIMessage implements VmSchedulingRuleGroupMessage {
    @APIParam(resourceType = VmSchedulingRuleGroupVO.class)
    private String uuid;
    /**
     * The name is optional and may be null. When it is given, it is limited to 255 characters.
     */
    @APIParam(required = false, maxLength = 255)
    private String name;
    /**
     * The description is optional and may be null. When it is given, it is limited to 2048
     * characters.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;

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
}
