// Stand-in for the host's strategy that picks primary storages for an allocation.
package org.fenlario.header.storage.primary;

import java.util.List;

public interface PrimaryStorageAllocatorStrategy {
    PrimaryStorageInventory allocate(PrimaryStorageAllocationSpec spec);

    List<PrimaryStorageInventory> allocateAllCandidates(PrimaryStorageAllocationSpec spec);

    void sort(PrimaryStorageAllocationSpec spec, List<PrimaryStorageVO> candidates);
}
