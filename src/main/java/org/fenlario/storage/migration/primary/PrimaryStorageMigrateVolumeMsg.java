/*
 * Carries the same volume and destination fields as APIPrimaryStorageMigrateVolumeMsg, plus the
 * uuid of the VM the volume belongs to, and is answered by PrimaryStorageMigrateVolumeReply with
 * the volume.
 */
package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Migrates a volume to another primary storage.
 */
public class PrimaryStorageMigrateVolumeMsg extends NeedReplyMessage {
    private String volumeUuid;
    private String dstPrimaryStorageUuid;
    private String vmInstanceUuid;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getDstPrimaryStorageUuid() {
        return dstPrimaryStorageUuid;
    }

    public void setDstPrimaryStorageUuid(String dstPrimaryStorageUuid) {
        this.dstPrimaryStorageUuid = dstPrimaryStorageUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
