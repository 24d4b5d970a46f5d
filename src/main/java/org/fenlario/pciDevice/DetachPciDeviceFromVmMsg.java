/*
 * Carries the same two uuids as AttachPciDeviceToVmMsg, naming the device and the VM; as a
 * NeedReplyMessage, its sender waits for a reply.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Takes a PCI device out of a VM on the hypervisor.
 */
public class DetachPciDeviceFromVmMsg extends NeedReplyMessage {
    private String pciDeviceUuid;
    private String vmInstanceUuid;

    public String getPciDeviceUuid() {
        return pciDeviceUuid;
    }

    public void setPciDeviceUuid(String pciDeviceUuid) {
        this.pciDeviceUuid = pciDeviceUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
