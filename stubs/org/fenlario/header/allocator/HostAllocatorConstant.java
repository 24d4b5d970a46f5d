// Stand-in for the host's constants of the host allocator (keys of the flow data).
package org.fenlario.header.allocator;

public interface HostAllocatorConstant {
    enum Param {
        SPEC
    }
}
