package org.fenlario.vmware;

import org.fenlario.header.message.MessageReply;

/**
 * Where a VM's VNC console is reached: host and port, plus the web socket ticket path and the
 * ESXi version when the console goes through the host's ticket service.
 */
public class ESXGetVmVncSettingsReply extends MessageReply {
    private String host;
    private int port;
    private String path;
    private String version;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Takes host, port, ticket path and ESXi version from the settings read from the host.
     */
    public void setVncSettings(VMwareHelper.VncSettings settings) {
        setHost(settings.getHostname());
        setPort(settings.getPort());
        setPath(settings.getTicket());
        setVersion(settings.getEsxiVersion());
    }
}
