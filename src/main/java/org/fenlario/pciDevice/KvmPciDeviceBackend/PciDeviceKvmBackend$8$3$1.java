/*
 * Handles the reply to the PCI device sync request. A successful reply advances the flow, and a
 * failed one fails it with the reply's error.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class PciDeviceKvmBackend$8$3$1 extends CloudBusCallBack {
    final PciDeviceKvmBackend$8$3 outer;
    /**
     * The sync flow's trigger; runBody calls exactly one of next or fail on it.
     */
    private final FlowTrigger trigger;

    PciDeviceKvmBackend$8$3$1(PciDeviceKvmBackend$8$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // runBody is executed through the AsyncBackupAspect around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new PciDeviceKvmBackend$8$3$1$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * Only the message outcome is checked and the reply body is never read, so any reply with
     * isSuccess true counts as success.
     */
    static final void runBody(PciDeviceKvmBackend$8$3$1 outer, MessageReply reply) {
        if (reply.isSuccess()) {
            outer.trigger.next();
        } else {
            outer.trigger.fail(reply.getError());
        }
    }
}
