/*
 * A PUT request that names a physical interface by interfaceUuid and may carry an address and a
 * netmask under the params name. Its reply event returns one HostNetworkInterfaceInventory; the
 * bonding request follows the same pattern.
 */
package org.fenlario.header.host;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

/**
 * Sets the IP address of a physical interface of a host; without an address the interface's
 * address is removed.
 */
@RestRequest(
        path = "/hosts/nics/{interfaceUuid}/ip",
        method = HttpMethod.PUT,
        responseClass = APISetIpOnHostNetworkInterfaceEvent.class,
        parameterName = "params"
)
public class APISetIpOnHostNetworkInterfaceMsg extends APIMessage {
    /**
     * Must name a HostNetworkInterfaceVO record; the {interfaceUuid} placeholder in the path has
     * the same name as this field.
     */
    @APIParam(resourceType = HostNetworkInterfaceVO.class)
    private String interfaceUuid;
    /**
     * Optional; when it is left null, the interface's address is removed, as the class comment
     * states.
     */
    @APIParam(required = false)
    private String ipAddress;
    /**
     * Optional, and carried as a string next to the address.
     */
    @APIParam(required = false)
    private String netmask;

    public String getInterfaceUuid() {
        return interfaceUuid;
    }

    public void setInterfaceUuid(String interfaceUuid) {
        this.interfaceUuid = interfaceUuid;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }
}
