package org.fenlario.header.storage.migration;

import java.util.Map;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.InstantiateTemporaryVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.CreateVolumeMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

/**
 * Lets a storage adjust or veto the volumes that a KVM live storage migration creates on the
 * destination primary storage; an ErrorCode vetoes.
 */
public interface KvmStorageLiveMigrationExtensionPoint {
    ErrorCode preCreateTemporaryVolume(CreateVolumeMsg msg, VolumeVO srcVolume, Map<String, Long> sourceVolumeVirtualSizes);

    ErrorCode beforeInstantiateTemporaryVolume(String dstHostUuid, VolumeInventory volume, InstantiateTemporaryVolumeOnPrimaryStorageMsg msg);
}
