/*
 * REST request that adds interfaces to a bonding as a POST on the bonding's nics path, answered by
 * APIAttachNicToBondingEvent. It implements BondingMessage and exposes its uuid through
 * getBondingUuid, so code handling bonding messages can find the target bonding without knowing
 * the concrete message type.
 */
package org.fenlario.header.bonding;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

/**
 * Makes the given interfaces of the bonding's host slaves of the bonding. The type names the
 * bonding backend that applies it on the host.
 */
@RestRequest(
        path = "/bondings/{uuid}/nics",
        method = HttpMethod.POST,
        responseClass = APIAttachNicToBondingEvent.class,
        parameterName = "params"
)
public class APIAttachNicToBondingMsg extends APIMessage implements BondingMessage {
    @APIParam(resourceType = HostNetworkBondingVO.class)
    private String uuid;
    /**
     * Each entry is a HostNetworkInterfaceVO uuid; nonempty means at least one interface must be
     * given.
     */
    @APIParam(resourceType = HostNetworkInterfaceVO.class, nonempty = true)
    private List<String> slaveUuids;
    /**
     * Optional, so it stays null when the caller names no backend.
     */
    @APIParam(required = false)
    private String type;

    /**
     * Same value as getUuid, under the name BondingMessage requires.
     */
    @Override
    public String getBondingUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<String> getSlaveUuids() {
        return slaveUuids;
    }

    public void setSlaveUuids(List<String> slaveUuids) {
        this.slaveUuids = slaveUuids;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
