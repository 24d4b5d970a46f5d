/*
 * Handles the reply to one detach-NIC message sent during the While loop over VF NICs. It logs
 * success or failure by NIC uuid and then finishes that message's per-item completion.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.DetachNicFromVmMsg;
import org.fenlario.header.vm.DetachNicFromVmReply;

class PciDeviceKvmBackend$8$1$1 extends CloudBusCallBack {
    final PciDeviceKvmBackend$8$1 outer;
    /**
     * Kept so the log lines can name the NIC uuid.
     */
    private final DetachNicFromVmMsg dmsg;
    /**
     * The While loop's per-item completion, which counts this message as handled once it is
     * finished.
     */
    private final WhileCompletion comp;

    PciDeviceKvmBackend$8$1$1(PciDeviceKvmBackend$8$1 outer, AsyncBackup backup, AsyncBackup[] backups, DetachNicFromVmMsg msg, WhileCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.dmsg = msg;
        this.comp = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // runBody is executed through the AsyncBackupAspect around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new PciDeviceKvmBackend$8$1$1$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * A failed bus delivery and a delivered detach reply that reports failure are both only logged
     * and never passed on. One NIC that cannot be detached therefore does not stop the other
     * detaches or fail the flow.
     */
    static final void runBody(PciDeviceKvmBackend$8$1$1 outer, MessageReply reply) {
        if (!reply.isSuccess()) {
            PciDeviceKvmBackend.logger.error(String.format("failed to auto detach vf nic[uuid:%s] whose pci device has vanished", new Object[]{outer.dmsg.getVmNicUuid()}));
        } else {
            DetachNicFromVmReply drly = reply.castReply();
            if (!drly.isSuccess()) {
                PciDeviceKvmBackend.logger.error(String.format("failed to auto detach vf nic[uuid:%s] whose pci device has vanished", new Object[]{outer.dmsg.getVmNicUuid()}));
            } else {
                PciDeviceKvmBackend.logger.debug(String.format("successfully auto detach vf nic[uuid:%s] whose pci device has vanished", new Object[]{outer.dmsg.getVmNicUuid()}));
            }
        }
        // Reached on every branch, so the While gets exactly one done call per message whatever
        // the outcome.
        outer.comp.done();
    }
}
