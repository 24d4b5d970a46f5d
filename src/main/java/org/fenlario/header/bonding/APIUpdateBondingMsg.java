/*
 * REST PUT request on a bonding's own path, answered by APIUpdateBondingEvent; as a BondingMessage
 * it exposes the uuid through getBondingUuid.
 */
package org.fenlario.header.bonding;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

/**
 * Changes the description of a bonding.
 */
@RestRequest(
        path = "/bondings/{uuid}",
        method = HttpMethod.PUT,
        responseClass = APIUpdateBondingEvent.class,
        parameterName = "params"
)
public class APIUpdateBondingMsg extends APIMessage implements BondingMessage {
    @APIParam(resourceType = HostNetworkBondingVO.class)
    private String uuid;
    /**
     * Optional and limited to 2048 characters; null when the caller sends none.
     */
    @APIParam(required = false, maxLength = 2048)
    private String description;

    /**
     * Returns uuid under the name BondingMessage requires.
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
