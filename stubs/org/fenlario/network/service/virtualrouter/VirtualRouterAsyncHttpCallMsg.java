// Stand-in for the host's message that asks a virtual router VM to post a command to its agent.
package org.fenlario.network.service.virtualrouter;

import org.fenlario.header.message.NeedReplyMessage;

public class VirtualRouterAsyncHttpCallMsg extends NeedReplyMessage {
    private String vmInstanceUuid;
    private String path;
    private Object command;
    private long commandTimeout;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Object getCommand() {
        return command;
    }

    public void setCommand(Object command) {
        this.command = command;
    }

    public long getCommandTimeout() {
        return commandTimeout;
    }

    public void setCommandTimeout(long commandTimeout) {
        this.commandTimeout = commandTimeout;
    }
}
