/*
 * Names the VM whose live migration is to stop, with cancellationApiId for the cancel request. It
 * has the same fields as PrimaryStorageCancelMigrateVmMsg, and only its type tells the two apart.
 */
package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Cancels the live storage migration of a VM.
 */
public class PrimaryStorageCancelLiveMigrateVmMsg extends NeedReplyMessage {
    private String vmInstanceUuid;
    private String cancellationApiId;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getCancellationApiId() {
        return cancellationApiId;
    }

    public void setCancellationApiId(String cancellationApiId) {
        this.cancellationApiId = cancellationApiId;
    }
}
