/*
 * REST DELETE request for one bonding, built on APIDeleteMessage and answered by
 * APIDeleteBondingEvent; as a BondingMessage it exposes its target through getBondingUuid.
 */
package org.fenlario.header.bonding;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

/**
 * Deletes a bonding; its slaves become plain interfaces again.
 */
@RestRequest(
        path = "/bondings/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteBondingEvent.class
)
public class APIDeleteBondingMsg extends APIDeleteMessage implements BondingMessage {
    @APIParam(resourceType = HostNetworkBondingVO.class)
    private String uuid;

    /**
     * Returns uuid, so handlers of any BondingMessage find the bonding in the same way.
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
}
