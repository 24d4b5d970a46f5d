// Stand-in for the host's reply with a VM console address.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class GetVmConsoleAddressFromHostReply extends MessageReply {
    private String hostIp;
    private int port;
    private String protocol;

    public String getHostIp() {
        return hostIp;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
