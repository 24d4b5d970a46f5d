// Stand-in for the host's extension point of the host allocator: a flow run for each allocation
// to reserve a VM's resources on the chosen host (rolled back when the allocation fails).
package org.fenlario.header.allocator;

import org.fenlario.header.core.workflow.Flow;

public interface HostAllocatorReserveExtensionPoint extends Flow {
    /**
     * The flow to run for one allocation.
     */
    HostAllocatorReserveExtensionPoint getExtension();
}
