/*
 * Same shape as PrimaryStorageLiveMigrateVmOverlayMsg, but for the offline message; the VM uuid is
 * exposed through VmInstanceMessage so the message reaches that VM's service.
 */
package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.OverlayMessage;
import org.fenlario.header.vm.VmInstanceMessage;

/**
 * Hands PrimaryStorageOfflineMigrateVmMsg to the VM's service, which forwards it.
 */
public class PrimaryStorageOfflineMigrateVmOverlayMsg extends OverlayMessage implements VmInstanceMessage {
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
