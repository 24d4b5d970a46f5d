/*
 * Defines the POST on /license-server/client, with body fields under params, that is answered by
 * APIRegisterLicenseServerEvent. Only ip is required, while port, loginParams and protocol are
 * optional.
 */
package org.fenlario.license.api.server;

import java.util.Map;

import org.springframework.http.HttpMethod;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.utils.CollectionDSL;

@RestRequest(
        path = "/license-server/client",
        responseClass = APIRegisterLicenseServerEvent.class,
        parameterName = "params",
        method = HttpMethod.POST
)
public class APIRegisterLicenseServerMsg extends APIMessage implements LicenseMessage {
    @APIParam
    private String ip;
    /**
     * Boxed Integer, so an omitted port stays null, and a given port must fall within 1 to 65535,
     * the TCP port range.
     */
    @APIParam(required = false, numberRange = {1, 65535})
    private Integer port;
    /**
     * Free-form map of login values, and the example builds it with CollectionDSL.map from a
     * username entry and a password entry.
     */
    @APIParam(required = false)
    private Map<String, Object> loginParams;
    /**
     * Defaults to Normal when omitted, and only Normal or ChaosForever pass validation.
     */
    @APIParam(required = false, validValues = {"Normal", "ChaosForever"})
    private String protocol = "Normal";

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Map<String, Object> getLoginParams() {
        return loginParams;
    }

    public void setLoginParams(Map<String, Object> loginParams) {
        this.loginParams = loginParams;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Sets only ip and loginParams, so port stays null and protocol keeps Normal.
     */
    public static APIRegisterLicenseServerMsg __example__() {
        APIRegisterLicenseServerMsg msg = new APIRegisterLicenseServerMsg();
        msg.setIp("172.20.20.20");
        msg.setLoginParams(CollectionDSL.map(CollectionDSL.e("username", "sos-admin"), CollectionDSL.e("password", "sos-admin-password")));
        return msg;
    }

}
