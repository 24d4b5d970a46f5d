/*
 * Defines the POST on /license-server/capacity-application, with body fields under params, that is
 * answered by APIRequestLicenseCapacityEvent. It names the resource that needs capacity, the quota
 * type and amount, the requesting client node and the license type. resourceInfo is the only
 * optional field.
 */
package org.fenlario.license.api.server;

import org.springframework.http.HttpMethod;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.DocUtils;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;

@RestRequest(
        path = "/license-server/capacity-application",
        responseClass = APIRequestLicenseCapacityEvent.class,
        parameterName = "params",
        method = HttpMethod.POST
)
public class APIRequestLicenseCapacityMsg extends APIMessage implements LicenseMessage {
    @APIParam
    private String resourceUuid;
    /**
     * Validation accepts only the six listed strings, and None is one of them.
     */
    @APIParam(validValues = {"CPUSocket", "CPUCore", "VM", "Host", "Capacity", "None"})
    private String quotaType;
    /**
     * Boxed Long limited to 0 through Long.MAX_VALUE, so zero passes and any negative value fails.
     */
    @APIParam(numberRange = {0, Long.MAX_VALUE})
    private Long quota;
    /**
     * Required, and resourceType names LicenseAuthorizedNodeVO as the kind of resource this uuid
     * refers to.
     */
    @APIParam(resourceType = LicenseAuthorizedNodeVO.class)
    private String clientAuthorizedNodeUuid;
    @APIParam
    private String licenseType;
    /**
     * A plain string, which the example fills with a fixed uuid made for VmInstanceInventory.
     */
    @APIParam(required = false)
    private String resourceInfo;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public Long getQuota() {
        return quota;
    }

    public void setQuota(Long quota) {
        this.quota = quota;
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

    public String getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(String resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    /**
     * Describes a request for 24 units of CPUSocket quota under license type platform, with uuids
     * from DocUtils.createFixedUuid for a VM, a VM inventory and an authorized node.
     */
    public static APIRequestLicenseCapacityMsg __example__() {
        APIRequestLicenseCapacityMsg msg = new APIRequestLicenseCapacityMsg();
        msg.setResourceUuid(DocUtils.createFixedUuid(VmInstanceVO.class));
        msg.setResourceInfo(DocUtils.createFixedUuid(VmInstanceInventory.class));
        msg.setQuotaType("CPUSocket");
        msg.setQuota(24L);
        msg.setClientAuthorizedNodeUuid(DocUtils.createFixedUuid(LicenseAuthorizedNodeVO.class));
        msg.setLicenseType("platform");
        return msg;
    }

}
