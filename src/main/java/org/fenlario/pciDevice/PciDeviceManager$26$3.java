/*
 * Share flow for a list of PCI device uuids: it adds the manager's detach-from-VM flow, then its
 * attach-to-host flow. Success goes to PciDeviceManager$26$3$1 and failure to
 * PciDeviceManager$26$3$2, and both hold the same FlowRollback.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;

class PciDeviceManager$26$3 extends ShareFlow {
    final PciDeviceManager$26 outer;
    private final FlowRollback rollback;
    private final List pciUuids;

    PciDeviceManager$26$3(PciDeviceManager$26 outer, List pciUuids, FlowRollback rollback) {
        this.outer = outer;
        this.pciUuids = pciUuids;
        this.rollback = rollback;
    }

    public void setup() {
        flow(this.outer.this$0.createDetachPciDeviceFromVmFlow(this.pciUuids));
        flow(this.outer.this$0.createAttachPciDeviceToHostFlow(this.pciUuids));
        done(new PciDeviceManager$26$3$1(this, this.rollback, new AsyncBackup[0], this.pciUuids, this.rollback));
        error(new PciDeviceManager$26$3$2(this, this.rollback, new AsyncBackup[0], this.rollback));
    }
}
