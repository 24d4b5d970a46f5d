/*
 * REST PUT action that uploads a license for a management node. The request carries the node uuid
 * from the path, the license content and an optional additionSession value. The request implements
 * LicenseMessage, and the response is an APIUpdateLicenseEvent.
 */
package org.fenlario.license;

import org.springframework.http.HttpMethod;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.log.NoLogging;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * Uploads a license (Base64 of the license file, tarball or uKey content). The handler applies it
 * on every management node.
 */
@RestRequest(
        path = "/licenses/mn/{managementNodeUuid}/actions",
        isAction = true,
        responseClass = APIUpdateLicenseEvent.class,
        method = HttpMethod.PUT
)
public class APIUpdateLicenseMsg extends APIMessage implements LicenseMessage {
    /**
     * Optional, and declared as a ManagementNodeVO resource. The {managementNodeUuid} path segment
     * fills it.
     */
    @APIParam(resourceType = ManagementNodeVO.class, required = false)
    private String managementNodeUuid;

    @NoLogging
    @APIParam
    private String license;

    /**
     * Optional; this class passes it on as given.
     */
    @APIParam(required = false)
    private String additionSession;

    public String getManagementNodeUuid() {
        return managementNodeUuid;
    }

    public void setManagementNodeUuid(String managementNodeUuid) {
        this.managementNodeUuid = managementNodeUuid;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getAdditionSession() {
        return additionSession;
    }

    public void setAdditionSession(String additionSession) {
        this.additionSession = additionSession;
    }

    /**
     * Sample request with a node uuid and a short Base64 license string; additionSession stays
     * null.
     */
    public static APIUpdateLicenseMsg __example__() {
        APIUpdateLicenseMsg msg = new APIUpdateLicenseMsg();
        msg.setManagementNodeUuid(uuid(ManagementNodeVO.class));
        msg.setLicense("TUlNRS1WZXJzaW9uOiAxLjA=");
        return msg;
    }
}
