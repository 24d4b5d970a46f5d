package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmAccountPerference;

/**
 * Asks the host of a running VM to set the password of an account inside the VM.
 */
public class ChangeVmPasswordMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private VmAccountPerference accountPerference;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public VmAccountPerference getAccountPerference() {
        return accountPerference;
    }

    public void setAccountPerference(VmAccountPerference accountPerference) {
        this.accountPerference = accountPerference;
    }
}
