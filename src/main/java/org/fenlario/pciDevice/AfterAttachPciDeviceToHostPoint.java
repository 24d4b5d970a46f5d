/*
 * Extension contract for reloading a GPU driver for a PCI device, signalling a Completion.
 */
package org.fenlario.pciDevice;

import org.fenlario.header.core.Completion;

public interface AfterAttachPciDeviceToHostPoint {
    void reloadGpuDriver(PciDeviceInventory pci, Completion complete);
}
