package org.fenlario.vmware;

import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks the ESX host running a VM for the VM's VNC console settings.
 */
public class ESXGetVmVncSettingsMsg extends NeedReplyMessage implements HostMessage {
    private String vmUuid;
    private String hostUuid;

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
