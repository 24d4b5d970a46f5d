/*
 * Describes the POST request that creates an IPsec connection on a virtual IP toward a peer
 * address, with authKey as its key. Description is the only field marked optional.
 */
package org.fenlario.ipsec;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.network.service.vip.VipVO;

@RestRequest(
        path = "/ipsec",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APICreateIPsecConnectionEvent.class
)
public class APICreateIPsecConnectionMsg extends APICreateMessage {
    /**
     * Name of up to 255 characters; the description below allows up to 2048.
     */
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(required = false, maxLength = 2048)
    private String description;
    /**
     * Must name a VipVO; no account check is declared on it.
     */
    @APIParam(resourceType = VipVO.class)
    private String vipUuid;
    /**
     * peerAddress and authKey carry only a bare APIParam, so no length, format or range rule is
     * declared on them here.
     */
    @APIParam
    private String peerAddress;
    @APIParam
    private String authKey;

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

    public String getVipUuid() {
        return vipUuid;
    }

    public void setVipUuid(String vipUuid) {
        this.vipUuid = vipUuid;
    }

    public String getPeerAddress() {
        return peerAddress;
    }

    public void setPeerAddress(String peerAddress) {
        this.peerAddress = peerAddress;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }
}
