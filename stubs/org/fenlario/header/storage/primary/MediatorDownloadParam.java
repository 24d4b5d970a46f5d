// Stand-in for the host's MediatorDownloadParam: what a primary-to-backup storage mediator downloads
// (the image) and where to (install path on a primary storage).
package org.fenlario.header.storage.primary;

import org.fenlario.header.vm.VmInstanceSpec.ImageSpec;

public class MediatorDownloadParam {
    private ImageSpec image;
    private String installPath;
    private String primaryStorageUuid;

    public ImageSpec getImage() {
        return image;
    }

    public void setImage(ImageSpec image) {
        this.image = image;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }
}
