/*
 * Request to delete a license on one management node, sent as a DELETE to a path whose template
 * takes the node uuid, and answered by APIDeleteLicenseEvent. The uuid and module fields are
 * optional and stay null when omitted.
 */
package org.fenlario.license;

import org.springframework.http.HttpMethod;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/licenses/mn/{managementNodeUuid}/actions",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteLicenseEvent.class
)
public class APIDeleteLicenseMsg extends APIMessage implements LicenseMessage {
    @APIParam(required = false)
    private String uuid;
    @APIParam(required = false)
    private String module;

    /**
     * Fills the {managementNodeUuid} slot of the path and is checked as a ManagementNodeVO
     * resource; unlike the other two fields, it carries no required = false.
     */
    @APIParam(resourceType = ManagementNodeVO.class)
    private String managementNodeUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getManagementNodeUuid() {
        return managementNodeUuid;
    }

    public void setManagementNodeUuid(String managementNodeUuid) {
        this.managementNodeUuid = managementNodeUuid;
    }

    public static APIDeleteLicenseMsg __example__() {
        APIDeleteLicenseMsg msg = new APIDeleteLicenseMsg();
        // Sets only a node uuid generated for ManagementNodeVO, so the example leaves uuid and
        // module null.
        msg.setManagementNodeUuid(uuid(ManagementNodeVO.class));

        return msg;
    }
}
