// Stand-in for the host's message sent to one primary storage (DeleteIsoFromPrimaryStorageMsg).
package org.fenlario.header.storage.primary;

import org.fenlario.header.vm.VmInstanceSpec;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteIsoFromPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String vmInstanceUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    private VmInstanceSpec.ImageSpec isoSpec;

    public VmInstanceSpec.ImageSpec getIsoSpec() {
        return isoSpec;
    }

    public void setIsoSpec(VmInstanceSpec.ImageSpec isoSpec) {
        this.isoSpec = isoSpec;
    }
}
