/*
 * Handles the bus reply for attaching one PCI device to one VM inside a loop driven by a
 * WhileCompletion. On success it logs the attachment and calls done(), so the loop can go on. On
 * failure it records the error, ends the loop with allDone() and logs the failure.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class PciDeviceManager$1$2 extends CloudBusCallBack {
    private final String pciUuid;
    private final String vmUuid;
    private final WhileCompletion compl;
    /**
     * Collects failure ErrorCodes. It is passed in by the creator so that code holding the same
     * list can tell afterwards whether any attach failed.
     */
    private final List errs;
    final PciDeviceManager$1 outer;

    PciDeviceManager$1$2(PciDeviceManager$1 outer, AsyncBackup backup, AsyncBackup[] backups, String pciUuid, String vmUuid, WhileCompletion compl, List errs) {
        super(backup, backups);
        this.outer = outer;
        this.pciUuid = pciUuid;
        this.vmUuid = vmUuid;
        this.compl = compl;
        this.errs = errs;
    }

    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            PciDeviceManager._access$1_2().debug(String.format("attached pci device[uuid:%s] to vm[uuid:%s]", this.pciUuid, this.vmUuid));
            this.compl.done();
        } else {
            // The error is appended before allDone(). If allDone() runs the loop's final handler
            // right away, that handler already sees a non-empty list rather than an apparently
            // clean run.
            this.errs.add(reply.getError());
            this.compl.allDone();
            PciDeviceManager._access$1_2().error(String.format("failed to attach pci device[uuid:%s] to vm[uuid:%s], %s", this.pciUuid, this.vmUuid, reply.getError()));
        }
    }
}
