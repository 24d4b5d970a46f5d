// Stand-in for the host's message that creates a volume on a primary storage as the copy target
// of another volume.
package org.fenlario.header.storage.primary;

public class InstantiateTemporaryVolumeOnPrimaryStorageMsg extends InstantiateVolumeOnPrimaryStorageMsg {
    private String originVolumeUuid;
    private String allocatedInstallUrl;

    public String getOriginVolumeUuid() {
        return originVolumeUuid;
    }

    public void setOriginVolumeUuid(String originVolumeUuid) {
        this.originVolumeUuid = originVolumeUuid;
    }

    public String getAllocatedInstallUrl() {
        return allocatedInstallUrl;
    }

    public void setAllocatedInstallUrl(String allocatedInstallUrl) {
        this.allocatedInstallUrl = allocatedInstallUrl;
    }
}
