/*
 * Host message naming a VM and one of its NICs by internal name; getHostUuid fulfils HostMessage.
 */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Reads the bandwidth limits of one NIC of a VM from its host.
 */
public class GetNicQosOnKVMHostMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private String vmUuid;
    /**
     * The NIC is named by internalName rather than by a uuid.
     */
    private String internalName;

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

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }
}
