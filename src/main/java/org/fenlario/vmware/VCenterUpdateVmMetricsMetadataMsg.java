/*
 * Asks for a VM's metrics metadata to be updated. The message carries the target vCenter uuid, the
 * VM inventory and the new state as a string. It expects a reply, and getVCenterUuid satisfies
 * VCenterMessage.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceInventory;

public class VCenterUpdateVmMetricsMetadataMsg extends NeedReplyMessage implements VCenterMessage {
    private String vCenterUuid;
    private String newState;
    private VmInstanceInventory vm;


    @Override
    public String getVCenterUuid() {
        return vCenterUuid;
    }

    public void setVCenterUuid(String uuid) {
        this.vCenterUuid = uuid;
    }

    public VmInstanceInventory getVm() {
        return vm;
    }

    public void setVm(VmInstanceInventory vm) {
        this.vm = vm;
    }

    public String getNewState() {
        return newState;
    }

    public void setNewState(String newState) {
        this.newState = newState;
    }
}
