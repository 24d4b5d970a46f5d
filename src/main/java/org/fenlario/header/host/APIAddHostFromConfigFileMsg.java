/*
 * A POST request that carries the whole config file text in hostInfo, under the params name. The
 * reply is APIAddHostFromConfigFileEvent. The class also implements AddHostFromConfigFileMessage,
 * whose getHostInfo it overrides.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.springframework.http.HttpMethod;

/**
 * Adds the KVM hosts that a config file lists, one a line: managementIp,username,password,sshPort,clusterUuid[,name].
 */
@RestRequest(
        path = "/hosts/kvm/from-file",
        method = HttpMethod.POST,
        responseClass = APIAddHostFromConfigFileEvent.class,
        parameterName = "params"
)
public class APIAddHostFromConfigFileMsg extends APIMessage implements AddHostFromConfigFileMessage {
    /**
     * Holds the entire file as a single string, with all of its lines inside it.
     */
    @APIParam()
    private String hostInfo;

    @Override
    public String getHostInfo() {
        return hostInfo;
    }

    public void setHostInfo(String hostInfo) {
        this.hostInfo = hostInfo;
    }
}
