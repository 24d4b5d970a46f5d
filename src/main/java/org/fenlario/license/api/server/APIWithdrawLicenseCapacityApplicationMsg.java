/*
 * Declares the request that withdraws a capacity application from the license server. It is sent
 * as HTTP DELETE to /license-server/capacity-application and answered with
 * APIWithdrawLicenseCapacityApplicationEvent. It names the resource uuids, an authorized node and
 * a license type.
 */
package org.fenlario.license.api.server;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;
import org.fenlario.utils.CollectionDSL;

@RestRequest(
        path = "/license-server/capacity-application",
        method = HttpMethod.DELETE,
        responseClass = APIWithdrawLicenseCapacityApplicationEvent.class
)
public class APIWithdrawLicenseCapacityApplicationMsg extends APIMessage implements LicenseMessage {
    /**
     * Marked nonempty, so parameter checking is meant to refuse a request whose list is absent or
     * empty; the example fills it with a single VM instance uuid.
     */
    @APIParam(nonempty = true)
    private List<String> resourceUuidList;

    /**
     * The resourceType ties this uuid to a LicenseAuthorizedNodeVO record rather than to any
     * resource in resourceUuidList.
     */
    @APIParam(resourceType = LicenseAuthorizedNodeVO.class)
    private String clientAuthorizedNodeUuid;

    /**
     * Carries no constraint; the example uses platform, the same type name that Licenses gives its
     * platform module.
     */
    @APIParam
    private String licenseType;

    public List<String> getResourceUuidList() {
        return resourceUuidList;
    }

    public void setResourceUuidList(List<String> resourceUuidList) {
        this.resourceUuidList = resourceUuidList;
    }

    public String getClientAuthorizedNodeUuid() {
        return clientAuthorizedNodeUuid;
    }

    public void setClientAuthorizedNodeUuid(String clientAuthorizedNodeUuid) {
        this.clientAuthorizedNodeUuid = clientAuthorizedNodeUuid;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    /**
     * Builds a sample with one VM uuid, one node uuid and the platform license type.
     */
    public static APIWithdrawLicenseCapacityApplicationMsg __example__() {
        APIWithdrawLicenseCapacityApplicationMsg msg = new APIWithdrawLicenseCapacityApplicationMsg();
        msg.setResourceUuidList(CollectionDSL.list(uuid(VmInstanceVO.class)));
        msg.setClientAuthorizedNodeUuid(uuid(LicenseAuthorizedNodeVO.class));
        msg.setLicenseType("platform");
        return msg;
    }
}
