package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.APIMessage;

/**
 * Migrates a volume to another primary storage (only the members that callers use).
 */
public class APIPrimaryStorageMigrateVolumeMsg extends APIMessage {
    private String volumeUuid;
    private String dstPrimaryStorageUuid;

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
}
