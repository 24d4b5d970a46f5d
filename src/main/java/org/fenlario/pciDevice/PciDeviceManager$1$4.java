/*
 * Builds a two-step flow for the listed PCI devices: detach them from the VM, then attach them
 * back to the host. Either outcome ends in a call to the given FlowRollback, and only a successful
 * run also updates the database.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;

class PciDeviceManager$1$4 extends ShareFlow {
    private final List pciUuids;
    private final FlowRollback rollback;
    final PciDeviceManager$1 outer;

    PciDeviceManager$1$4(PciDeviceManager$1 outer, List pciUuids, FlowRollback rollback) {
        this.outer = outer;
        this.pciUuids = pciUuids;
        this.rollback = rollback;
    }

    public void setup() {
        // Steps run in the order they are added, so the detach-from-VM step finishes before the
        // attach-to-host step starts.
        flow(this.outer.outer.createDetachPciDeviceFromVmFlow(this.pciUuids));
        flow(this.outer.outer.createAttachPciDeviceToHostFlow(this.pciUuids));
        // The same rollback serves as the handler's AsyncBackup and as the target it resumes, and
        // the error handler is set up the same way.
        done(new PciDeviceManager$1$4$1(this, this.rollback, new AsyncBackup[0], this.pciUuids, this.rollback));
        error(new PciDeviceManager$1$4$2(this, this.rollback, new AsyncBackup[0], this.rollback));
    }
}
