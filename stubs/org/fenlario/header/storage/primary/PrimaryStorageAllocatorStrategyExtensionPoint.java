// Stand-in for the host's extension point that names the primary storage allocator strategy.
package org.fenlario.header.storage.primary;

import org.fenlario.header.host.HostInventory;

public interface PrimaryStorageAllocatorStrategyExtensionPoint {
    String getPrimaryStorageAllocatorStrategyName(AllocatePrimaryStorageMsg msg);

    String getAllocatorStrategy(HostInventory host);
}
