// Stand-in for the host's message sent to one primary storage (DownloadIsoToPrimaryStorageMsg).
package org.fenlario.header.storage.primary;

import org.fenlario.header.vm.VmInstanceSpec;

import org.fenlario.header.message.NeedReplyMessage;

public class DownloadIsoToPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String destHostUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getDestHostUuid() {
        return destHostUuid;
    }

    public void setDestHostUuid(String destHostUuid) {
        this.destHostUuid = destHostUuid;
    }

    private VmInstanceSpec.ImageSpec isoSpec;

    public VmInstanceSpec.ImageSpec getIsoSpec() {
        return isoSpec;
    }

    public void setIsoSpec(VmInstanceSpec.ImageSpec isoSpec) {
        this.isoSpec = isoSpec;
    }
}
