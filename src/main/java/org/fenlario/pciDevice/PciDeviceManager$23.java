/*
 * Shared workflow that detaches a list of PCI devices from their VM. setup chains two of the
 * manager's flows, detaching from the VM and then attaching back to the host, and registers the
 * done handler $23$1 and the error handler $23$2. Both handlers receive the same pciUuids and
 * Completion.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class PciDeviceManager$23 extends ShareFlow {
    final PciDeviceManager manager;
    private final Completion completion;
    private final List pciUuids;

    PciDeviceManager$23(PciDeviceManager pciDeviceManager, List pciUuids, Completion completion) {
        this.manager = pciDeviceManager;
        this.pciUuids = pciUuids;
        this.completion = completion;
    }

    public void setup() {
        // The detach-from-VM flow is added before the attach-to-host flow, so the devices are
        // released by the VM before they are handed back to the host.
        flow(this.manager.createDetachPciDeviceFromVmFlow(this.pciUuids));
        flow(this.manager.createAttachPciDeviceToHostFlow(this.pciUuids));
        // The caller's Completion is passed both as the handler's AsyncBackup and as the
        // Completion the handler finishes.
        done(new PciDeviceManager$23$1(this, this.completion, new AsyncBackup[0], this.pciUuids, this.completion));
        error(new PciDeviceManager$23$2(this, this.completion, new AsyncBackup[0], this.pciUuids, this.completion));
    }
}
