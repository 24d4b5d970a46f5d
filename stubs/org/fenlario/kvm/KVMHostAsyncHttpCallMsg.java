// Stand-in for the host's message that posts an agent command to the agent of a KVM host.
package org.fenlario.kvm;

import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;

public class KVMHostAsyncHttpCallMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String path;
    private String command;
    private boolean noStatusCheck;
    private Long commandTimeout;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** the command as the JSON that goes to the agent */
    public String getCommand() {
        return command;
    }

    public void setCommand(Object command) {
        this.command = command instanceof String ? (String) command : org.fenlario.utils.gson.JSONObjectUtil.toJsonString(command);
    }

    public boolean isNoStatusCheck() {
        return noStatusCheck;
    }

    public void setNoStatusCheck(boolean noStatusCheck) {
        this.noStatusCheck = noStatusCheck;
    }

    /**
     * The timeout of the call in milliseconds (also the message's own timeout on the bus).
     */
    public void setTimeout(long timeout) {
        super.setTimeout(timeout);
        this.commandTimeout = timeout;
    }

    public Long getCommandTimeout() {
        return commandTimeout;
    }

    public void setCommandTimeout(Long commandTimeout) {
        this.commandTimeout = commandTimeout;
    }
}
