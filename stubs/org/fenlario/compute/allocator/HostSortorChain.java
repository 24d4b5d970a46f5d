// Stand-in for the host's default host sorter chain.
package org.fenlario.compute.allocator;

import java.util.List;
import org.fenlario.header.allocator.HostAllocatorSpec;
import org.fenlario.header.allocator.HostCandidate;
import org.fenlario.header.allocator.HostSortorStrategy;

public class HostSortorChain implements HostSortorStrategy {
    private boolean skipReserveCapacity;

    public boolean isSkipReserveCapacity() {
        return skipReserveCapacity;
    }

    public void setSkipReserveCapacity(boolean skipReserveCapacity) {
        this.skipReserveCapacity = skipReserveCapacity;
    }

    // candidates keep the order the allocator found them in
    @Override
    public List<HostCandidate> sort(List<HostCandidate> candidates, HostAllocatorSpec spec) {
        return candidates;
    }
}
