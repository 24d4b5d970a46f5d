package org.fenlario.vmware;

import org.fenlario.header.message.DeletionMessage;
import org.fenlario.header.vm.VmInstanceMessage;

/**
 * Asks a vCenter VM to remove only its own database record; the VM on vCenter is left alone.
 */
public class VmInstanceLocalDeletionMsg extends DeletionMessage implements VmInstanceMessage {
    private String vmInstanceUuid;

    @Override
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
