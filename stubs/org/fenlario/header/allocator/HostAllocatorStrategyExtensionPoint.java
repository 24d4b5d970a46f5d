// Stand-in for the host's extension point that names the host allocator strategy of a spec.
package org.fenlario.header.allocator;

public interface HostAllocatorStrategyExtensionPoint {
    String getHostAllocatorStrategyName(HostAllocatorSpec spec);
}
