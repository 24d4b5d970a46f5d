/*
 * API request that creates a PCI device offering, posted with a params body to the offerings path
 * and answered by APICreatePciDeviceOfferingEvent. The four ids are kept as strings, with no
 * length cap set on them.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Creates an offering that names PCI devices by vendor and device ids.
 */
@Action(category = "pciDevice")
@RestRequest(
        path = "/pci-device/pci-device-offerings",
        method = HttpMethod.POST,
        responseClass = APICreatePciDeviceOfferingEvent.class,
        parameterName = "params"
)
public class APICreatePciDeviceOfferingMsg extends APICreateMessage {
    /**
     * The name is capped at 255 characters, and the description, which may be left out, at 2048.
     */
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * vendorId and deviceId are plain APIParam fields, unlike subvendorId and subdeviceId below,
     * which are marked required = false.
     */
    @APIParam
    private String vendorId;
    @APIParam
    private String deviceId;
    @APIParam(required = false)
    private String subvendorId;
    @APIParam(required = false)
    private String subdeviceId;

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

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSubvendorId() {
        return subvendorId;
    }

    public void setSubvendorId(String subvendorId) {
        this.subvendorId = subvendorId;
    }

    public String getSubdeviceId() {
        return subdeviceId;
    }

    public void setSubdeviceId(String subdeviceId) {
        this.subdeviceId = subdeviceId;
    }
}
