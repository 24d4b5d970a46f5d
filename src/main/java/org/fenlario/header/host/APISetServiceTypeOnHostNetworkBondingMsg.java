/*
 * Request message whose RestRequest annotation binds it to a PUT on /hosts/bondings/service-types
 * with parameterName params, and names the bonding event as its response class; its three fields
 * are plain getters and setters.
 */
package org.fenlario.header.host;

import java.util.List;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.springframework.http.HttpMethod;

/**
 * Sets the service types that host bondings carry on a VLAN (none: untagged), replacing those they had there.
 */
@RestRequest(
        path = "/hosts/bondings/service-types",
        method = HttpMethod.PUT,
        responseClass = APISetServiceTypeOnHostNetworkBondingEvent.class,
        parameterName = "params"
)
public class APISetServiceTypeOnHostNetworkBondingMsg extends APIMessage {
    /**
     * Marked nonempty, with HostNetworkBondingVO as the resource type of its entries.
     */
    @APIParam(nonempty = true, resourceType = HostNetworkBondingVO.class)
    private List<String> bondingUuids;
    /**
     * A boxed Integer and not required, so it may be null where an int could not.
     */
    @APIParam(required = false)
    private Integer vlanId;
    /**
     * Not required, so the list may be null.
     */
    @APIParam(required = false)
    private List<String> serviceType;

    public List<String> getBondingUuids() {
        return bondingUuids;
    }

    public void setBondingUuids(List<String> bondingUuids) {
        this.bondingUuids = bondingUuids;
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
