/*
 * Internal request delivered to the VM named by srcVm. It carries the source and destination
 * inventories, a destination uuid and a full flag.
 */
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks a VM to copy its volume and NIC QoS to a VM cloned from it.
 */
public class CloneVmSyncQosMsg extends NeedReplyMessage implements VmInstanceMessage {
    private VmInstanceInventory srcVm;
    private VmInstanceInventory destVm;
    private String dstVmUuid;
    private boolean full;

    public VmInstanceInventory getSrcVm() {
        return srcVm;
    }

    public void setSrcVm(VmInstanceInventory srcVm) {
        this.srcVm = srcVm;
    }

    public VmInstanceInventory getDestVm() {
        return destVm;
    }

    public void setDestVm(VmInstanceInventory destVm) {
        this.destVm = destVm;
    }

    public String getDstVmUuid() {
        return dstVmUuid;
    }

    public void setDstVmUuid(String dstVmUuid) {
        this.dstVmUuid = dstVmUuid;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    /**
     * Routes by srcVm and returns null when srcVm is unset instead of throwing.
     */
    @Override
    public String getVmInstanceUuid() {
        return srcVm == null ? null : srcVm.getUuid();
    }
}
