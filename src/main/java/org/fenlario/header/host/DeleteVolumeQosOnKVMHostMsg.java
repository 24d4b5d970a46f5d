/*
 * Host message naming a VM and one volume install path whose limit is to be removed; getHostUuid
 * fulfils HostMessage.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Removes the bandwidth limit of a volume of a VM on the host.
 */
public class DeleteVolumeQosOnKVMHostMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmUuid;
    /**
     * Holds one install path per message, so removing the limits of several volumes takes several
     * messages.
     */
    private String installPath;

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }
}
