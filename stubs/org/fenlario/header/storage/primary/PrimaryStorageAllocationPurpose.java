// Stand-in for the host's purposes of a primary storage space allocation.
package org.fenlario.header.storage.primary;

public enum PrimaryStorageAllocationPurpose {
    CreateNewVm,
    CreateDataVolume,
    CreateRootVolume,
    DownloadImage
}
