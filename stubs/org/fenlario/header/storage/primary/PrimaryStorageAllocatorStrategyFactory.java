// Stand-in for the host's factory of a primary storage allocator strategy.
package org.fenlario.header.storage.primary;

public interface PrimaryStorageAllocatorStrategyFactory {
    PrimaryStorageAllocatorStrategyType getPrimaryStorageAllocatorStrategyType();

    PrimaryStorageAllocatorStrategy getPrimaryStorageAllocatorStrategy();
}
