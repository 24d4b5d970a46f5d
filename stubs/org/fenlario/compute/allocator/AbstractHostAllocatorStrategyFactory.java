// Stand-in for the host's base of host allocator strategy factories.
package org.fenlario.compute.allocator;

import org.fenlario.header.allocator.HostAllocatorStrategyType;
import org.fenlario.header.allocator.HostSortorStrategy;

/**
 * Subclasses name the strategy type; the sorter field builds a new HostSortorChain as the sort
 * strategy.
 */
public abstract class AbstractHostAllocatorStrategyFactory {
    public static class HostSorter {
        public HostSortorChain buildSort() {
            return new HostSortorChain();
        }
    }

    protected HostSorter sorter = new HostSorter();

    public abstract HostAllocatorStrategyType getHostAllocatorStrategyType();

    public HostSortorStrategy getHostSortorStrategy() {
        return sorter.buildSort();
    }
}
