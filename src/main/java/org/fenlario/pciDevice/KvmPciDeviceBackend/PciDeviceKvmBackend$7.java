/*
 * Builds a shared workflow for one PCI device on a host. It registers a first flow built from the
 * device, the partition count, the re-split flag, the host and the completion, then a second
 * host-only flow, then done and error handlers. Both handlers receive the caller's completion and
 * the device.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.pciDevice.PciDeviceInventory;

class PciDeviceKvmBackend$7 extends ShareFlow {
    final PciDeviceKvmBackend backend;
    private final Boolean reSplite;
    private final Completion completion;
    private final PciDeviceInventory pci;
    private final Integer virtPartNum;
    private final String hostUuid;

    PciDeviceKvmBackend$7(PciDeviceKvmBackend backend, Boolean reSplite, Completion completion, PciDeviceInventory pci, Integer virtPartNum, String hostUuid) {
        this.backend = backend;
        this.reSplite = reSplite;
        this.completion = completion;
        this.pci = pci;
        this.virtPartNum = virtPartNum;
        this.hostUuid = hostUuid;
    }

    /**
     * Flows run in the order they are registered, so the first flow always comes before the
     * optional second one.
     */
    public void setup() {
        flow(new PciDeviceKvmBackend$7$1(this, pci, virtPartNum, reSplite, hostUuid, completion));

        // the second flow only runs when the device is not being re-split
        if (!reSplite) {
            // reSplite is unboxed by the negation, so a null flag throws NullPointerException
            // before the done and error handlers are registered.
            flow(new PciDeviceKvmBackend$7$2(this, hostUuid));
        }

        done(new PciDeviceKvmBackend$7$3(this, completion, new AsyncBackup[0], pci, completion));

        error(new PciDeviceKvmBackend$7$4(this, completion, new AsyncBackup[0], pci, completion));
    }
}
