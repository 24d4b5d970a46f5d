/*
 * Handles the reply to the system-tag sync message and always moves the flow on. run sets thread
 * context, then goes through AsyncBackupAspect with a closure that reaches runBody. runBody logs a
 * warning when the reply failed and then calls trigger.next in every case.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CopySystemTagCallback extends CloudBusCallBack {
    /**
     * Kept so runBody can reach the volume uuid for the warning, through flow.setup.chain.msg.
     */
    final CopySystemTagFlow flow;
    private final FlowTrigger trigger;

    CopySystemTagCallback(CopySystemTagFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // The reply goes at index 1, the slot the closure reads it from.
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CopySystemTagCallbackClosure1(args));
    }

    static final void runBody(CopySystemTagCallback callback, MessageReply reply) {
        // A failed sync does not fail the flow; it is only logged, and the trigger advances either
        // way.
        if (!reply.isSuccess()) {
            CephPrimaryStorageImageStoreBackend.logger.warn(String.format("sync image[uuid:%s]system tag fail",
                    callback.flow.setup.chain.msg.getVolumeUuid()));
        }
        callback.trigger.next();
    }
}
