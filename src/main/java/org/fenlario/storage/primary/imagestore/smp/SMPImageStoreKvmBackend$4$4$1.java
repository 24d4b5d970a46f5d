/*
 * Handles the bus reply to the snapshot-deletion message. run sets thread context, then passes
 * through an async-backup around advice whose closure calls run_aroundBody0. That body fails the
 * trigger with the reply's error when the reply is unsuccessful, and otherwise calls next. Nothing
 * from the reply is stored on the owner.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SMPImageStoreKvmBackend$4$4$1 extends CloudBusCallBack {
    final SMPImageStoreKvmBackend$4$4 flow;
    private final FlowTrigger trigger;

    SMPImageStoreKvmBackend$4$4$1(SMPImageStoreKvmBackend$4$4 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.flow = flow;
        this.trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new SMPImageStoreKvmBackend$4$4$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(SMPImageStoreKvmBackend$4$4$1 self, MessageReply reply) {
        // An unsuccessful reply fails the trigger with its own error, and next is not called in
        // that case.
        if (!reply.isSuccess()) {
            self.trigger.fail(reply.getError());
        } else {
            self.trigger.next();
        }
    }
}
