/*
 * Handles the reply to the device-sync message sent by PciDeviceKvmBackend$7$2. A successful reply
 * moves the flow on; a failed one fails it with the bus error unchanged. run sets the thread
 * context and reaches run_aroundBody0 through a closure handed to the AsyncBackupAspect around
 * advice.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class PciDeviceKvmBackend$7$2$1 extends CloudBusCallBack {
    final PciDeviceKvmBackend$7$2 outer;

    private final FlowTrigger trigger;

    PciDeviceKvmBackend$7$2$1(PciDeviceKvmBackend$7$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new PciDeviceKvmBackend$7$2$1$AjcClosure1(new Object[]{
            this,
            reply
        }));
    }

    static final void run_aroundBody0(PciDeviceKvmBackend$7$2$1 ajc$this, final MessageReply reply) {
        // Only the bus-level outcome is checked here. Unlike the generate callback, no agent
        // response body is read, so any reply that reports success advances the flow.
        if (reply.isSuccess()) {
            ajc$this.trigger.next();
        } else {
            ajc$this.trigger.fail(reply.getError());
        }

    }
}
