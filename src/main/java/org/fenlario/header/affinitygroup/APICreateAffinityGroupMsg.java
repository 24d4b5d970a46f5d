/*
 * Request to create an affinity group, posted to /affinity-groups under the "params" key and
 * answered by APICreateAffinityGroupEvent. Its @APIParam annotations bound the input: length
 * limits for name and description, fixed value sets for policy and type, and ZoneVO as the
 * resource type of zoneUuid.
 */
package org.fenlario.header.affinitygroup;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.zone.ZoneVO;

@RestRequest(
        path = "/affinity-groups",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APICreateAffinityGroupEvent.class
)
public class APICreateAffinityGroupMsg extends APICreateMessage {
    /**
     * Unlike description, type and zoneUuid, the name and policy fields carry no required = false.
     * name is capped at 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * policy must be one of four strings, such as ANTIHARD. It stays a String rather than an enum,
     * and AffinityGroupVO stores it the same way.
     */
    @APIParam(validValues = {"AFFINITYSOFT", "AFFINITYHARD", "ANTISOFT", "ANTIHARD"})
    private String policy;
    @APIParam(required = false, validValues = {"HOST", "HOSTALL"})
    private String type;
    @APIParam(required = false, resourceType = ZoneVO.class)
    private String zoneUuid;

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

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }
}
