// Stand-in for the host's extension point that creates a new data volume on the primary storage of its type.
package org.fenlario.header.storage.primary;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.volume.InstantiateVolumeMsg;
import org.fenlario.header.volume.VolumeInventory;

public interface InstantiateDataVolumeOnCreationExtensionPoint {
    String getPrimaryStorageTypeForInstantiateDataVolumeOnCreationExtensionPoint();

    void instantiateDataVolumeOnCreation(InstantiateVolumeMsg msg, VolumeInventory volume, ReturnValueCompletion<VolumeInventory> completion);
}
