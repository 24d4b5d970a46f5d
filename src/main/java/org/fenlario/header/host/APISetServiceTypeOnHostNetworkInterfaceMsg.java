/*
 * Request message whose RestRequest annotation binds it to a PUT on /hosts/nics/service-types with
 * parameterName params, and names the interface event as its response class; it matches the
 * bonding request field for field, with interface uuids in place of bonding uuids.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.springframework.http.HttpMethod;

/**
 * Sets the service types that host network interfaces carry on a VLAN (none: untagged), replacing those they had there.
 */
@RestRequest(
        path = "/hosts/nics/service-types",
        method = HttpMethod.PUT,
        responseClass = APISetServiceTypeOnHostNetworkInterfaceEvent.class,
        parameterName = "params"
)
public class APISetServiceTypeOnHostNetworkInterfaceMsg extends APIMessage {
    /**
     * Marked nonempty, with HostNetworkInterfaceVO as the resource type of its entries.
     */
    @APIParam(nonempty = true, resourceType = HostNetworkInterfaceVO.class)
    private List<String> interfaceUuids;
    /**
     * Boxed and not required, so it may be null.
     */
    @APIParam(required = false)
    private Integer vlanId;
    /**
     * Not required, so it may be null.
     */
    @APIParam(required = false)
    private List<String> serviceType;

    public List<String> getInterfaceUuids() {
        return interfaceUuids;
    }

    public void setInterfaceUuids(List<String> interfaceUuids) {
        this.interfaceUuids = interfaceUuids;
    }

    public Integer getVlanId() {
        return vlanId;
    }

    public void setVlanId(Integer vlanId) {
        this.vlanId = vlanId;
    }

    public List<String> getServiceType() {
        return serviceType;
    }

    public void setServiceType(List<String> serviceType) {
        this.serviceType = serviceType;
    }
}
