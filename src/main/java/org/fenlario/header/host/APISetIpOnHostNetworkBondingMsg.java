/*
 * A PUT request that names a bonding by bondingUuid and may carry an address and a netmask under
 * the params name. Its reply event returns one HostNetworkBondingInventory.
 */
package org.fenlario.header.host;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

/**
 * Sets the IP address of a bonding of a host; without an address the bonding's
 * address is removed.
 */
@RestRequest(
        path = "/hosts/bondings/{bondingUuid}/ip",
        method = HttpMethod.PUT,
        responseClass = APISetIpOnHostNetworkBondingEvent.class,
        parameterName = "params"
)
public class APISetIpOnHostNetworkBondingMsg extends APIMessage {
    /**
     * Must name a HostNetworkBondingVO record; the {bondingUuid} placeholder in the path has the
     * same name as this field.
     */
    @APIParam(resourceType = HostNetworkBondingVO.class)
    private String bondingUuid;
    /**
     * Optional; when it is left null, the bonding's address is removed, as the class comment
     * states.
     */
    @APIParam(required = false)
    private String ipAddress;
    /**
     * Optional, and carried as a string next to the address.
     */
    @APIParam(required = false)
    private String netmask;

    public String getBondingUuid() {
        return bondingUuid;
    }

    public void setBondingUuid(String bondingUuid) {
        this.bondingUuid = bondingUuid;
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
