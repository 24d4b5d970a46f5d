/*
 * Asks the host with hostUuid to apply the port configuration of the VM with vmInstanceUuid, and
 * expects a reply. Through HostMessage, getHostUuid gives the host that the message is addressed
 * to.
 */
package org.fenlario.header.vm;

import org.fenlario.header.host.HostMessage;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Makes a VM's ports on the host follow its configuration.
 */
public class VmPortsConfigSyncOnHypervisorMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmInstanceUuid;

    /**
     * Satisfies HostMessage, so the value set here selects the host that handles the message.
     */
    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
