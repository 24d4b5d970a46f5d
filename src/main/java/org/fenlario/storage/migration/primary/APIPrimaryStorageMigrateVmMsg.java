package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.APIMessage;

/**
 * Migrates the volumes of a VM to another primary storage (only the members that callers use).
 */
public class APIPrimaryStorageMigrateVmMsg extends APIMessage {
    private String vmInstanceUuid;
    private String dstPrimaryStorageUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getDstPrimaryStorageUuid() {
        return dstPrimaryStorageUuid;
    }

    public void setDstPrimaryStorageUuid(String dstPrimaryStorageUuid) {
        this.dstPrimaryStorageUuid = dstPrimaryStorageUuid;
    }
}
