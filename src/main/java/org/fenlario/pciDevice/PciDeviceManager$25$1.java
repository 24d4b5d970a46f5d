/*
 * Handles the reply to the sync-pci-devices message and either moves the owning flow on or fails
 * it. run sets the thread context first, then lets the async-backup aspect invoke run_aroundBody0
 * through AjcClosure1.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class PciDeviceManager$25$1 extends CloudBusCallBack {
    private final FlowTrigger trigger;
    final PciDeviceManager$25 outer;

    PciDeviceManager$25$1(PciDeviceManager$25 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // Applies the thread-context aspect's after-construction advice to this callback; the
        // matching before-advice runs at the start of run.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new PciDeviceManager$25$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(PciDeviceManager$25$1 callback, MessageReply reply) {
        // Two checks are needed: the bus reply itself can fail, and a delivered SyncPciDeviceReply
        // can still carry its own error. next() is called only when both succeed.
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
            return;
        }
        SyncPciDeviceReply srly = (SyncPciDeviceReply) reply.castReply();
        if (!srly.isSuccess()) {
            callback.trigger.fail(srly.getError());
        } else {
            callback.trigger.next();
        }
    }
}
