/*
 * Defines the shared flow for attaching PCI devices to a VM. setup registers a check-and-reserve
 * step for one device, then a detach-from-host step and an attach-to-VM step over the uuid list.
 * It also installs the done and error handlers, which publish the API event and signal the
 * completion.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class PciDeviceManager$14 extends ShareFlow {
    private final List pciUuids;
    private final APIAttachPciDeviceToVmEvent event;
    private final Completion completion;
    final PciDeviceManager manager;
    private final String vmUuid;
    private final String pciUuid;

    PciDeviceManager$14(PciDeviceManager pciDeviceManager, String vmUuid, String pciUuid, List list, APIAttachPciDeviceToVmEvent event, Completion completion) {
        this.manager = pciDeviceManager;
        this.vmUuid = vmUuid;
        this.pciUuid = pciUuid;
        this.pciUuids = list;
        this.event = event;
        this.completion = completion;
    }

    public void setup() {
        // The reservation step is registered first, ahead of the steps that move devices off their
        // host and onto the VM.
        flow(this.manager.checkAndReservePciDeviceFlow(this.vmUuid, this.pciUuid));
        flow(this.manager.createDetachPciDeviceFromHostFlow(this.pciUuids));
        flow(this.manager.createAttachPciDeviceToVmFlow(this.pciUuids, this.vmUuid));
        done(new PciDeviceManager$14$1(this, this.event, new AsyncBackup[0], this.vmUuid, this.pciUuid, this.event, this.completion));
        error(new PciDeviceManager$14$2(this, this.event, new AsyncBackup[0], this.event, this.completion));
    }
}
