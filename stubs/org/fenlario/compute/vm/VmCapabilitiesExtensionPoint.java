// Stand-in for the host's extension point that adjusts the capabilities of a VM.
package org.fenlario.compute.vm;

import org.fenlario.header.vm.VmCapabilities;
import org.fenlario.header.vm.VmInstanceInventory;

public interface VmCapabilitiesExtensionPoint {
    void checkVmCapability(VmInstanceInventory vm, VmCapabilities capabilities);
}
