// Stand-in for the host's extension point that filters the host candidates of an allocation.
package org.fenlario.header.allocator;

import java.util.List;

public interface HostAllocatorFilterExtensionPoint {
    void filter(List<HostCandidate> candidates, HostAllocatorSpec spec);
}
