// Stand-in for the host's strategy that orders the host candidates of an allocation.
package org.fenlario.header.allocator;

import java.util.List;

public interface HostSortorStrategy {
    List<HostCandidate> sort(List<HostCandidate> candidates, HostAllocatorSpec spec);
}
