/*
 * A synchronous PUT request that sends the config file text as hostInfo. Its reply is
 * APICheckHostConfigFileReply, which lists AddHostFromFileResult, the same type the add-from-file
 * event returns.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Checks each line of a host config file (see APIAddHostFromConfigFileMsg) without adding a host.
 */
@RestRequest(
        path = "/hosts/kvm/from-file/check",
        method = HttpMethod.PUT,
        responseClass = APICheckHostConfigFileReply.class,
        parameterName = "params"
)
public class APICheckHostConfigFileMsg extends APISyncCallMessage {
    /**
     * Holds the whole file as one string, in the same line format the add-from-file message takes.
     */
    @APIParam()
    private String hostInfo;

    public String getHostInfo() {
        return hostInfo;
    }

    public void setHostInfo(String hostInfo) {
        this.hostInfo = hostInfo;
    }
}
