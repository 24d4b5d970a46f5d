package org.fenlario.vmware;

import org.fenlario.header.message.MessageReply;

/**
 * Reply to AllocateVncPortMsg carrying the allocated VNC port.
 */
public class AllocateVncPortReply extends MessageReply {
    private Integer port;

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    // the ESX host reads the same port under this name
    public Integer getVncPort() {
        return port;
    }
}
