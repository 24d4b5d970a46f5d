// Stand-in for the host's MediatorUploadParam: what a primary-to-backup storage mediator uploads
// (the bits at an install path of a primary storage, as an image) and to which backup storage.
package org.fenlario.header.storage.primary;

public class MediatorUploadParam {
    public String imageUuid;
    public String primaryStorageInstallPath;
    public String backupStorageUuid;
}
