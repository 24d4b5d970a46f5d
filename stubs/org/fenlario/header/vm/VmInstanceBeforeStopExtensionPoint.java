// Stand-in for the host's extension point called before a VM is stopped; the stop waits for it.
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;

public interface VmInstanceBeforeStopExtensionPoint {
    void beforeVmInstanceStop(VmInstanceInventory inv, Completion completion);
}
