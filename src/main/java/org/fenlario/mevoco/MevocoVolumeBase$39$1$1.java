/*
 * Handles the reply to a primary storage space allocation sent by the allocate-primary-storage
 * flow. run passes the reply through the thread-context and async-backup aspects, which reach
 * run_aroundBody0 through a closure. On failure the flow trigger fails with the reply's error. On
 * success the allocated install URL and a success flag are written back onto the owning flow
 * before the trigger advances, so that flow's rollback can release the space later.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceReply;

class MevocoVolumeBase$39$1$1 extends CloudBusCallBack {
    final MevocoVolumeBase$39$1 flow;
    private final FlowTrigger trigger;

    MevocoVolumeBase$39$1$1(MevocoVolumeBase$39$1 flow, AsyncBackup arg0, AsyncBackup[] argothers, FlowTrigger trigger) {
        super(arg0, argothers);
        this.flow = flow;
        this.trigger = trigger;
        // Runs the HasThreadContextAspect after-advice on the callback once all its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // runs the reply handling through the thread-context and async-backup aspects
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVolumeBase$39$1$1$AjcClosure1(args));
    }

    /**
     * Body of run. A failed reply stops here, so the flow's allocatedInstall and success stay
     * unset and its rollback releases nothing.
     */
    static final void run_aroundBody0(MevocoVolumeBase$39$1$1 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            self.trigger.fail(reply.getError());
            return;
        }

        // This is a plain cast, not castReply, so a successful reply must itself be an
        // AllocatePrimaryStorageSpaceReply or this throws ClassCastException.
        AllocatePrimaryStorageSpaceReply ar = (AllocatePrimaryStorageSpaceReply) reply;
        self.flow.allocatedInstall = ar.getAllocatedInstallUrl();
        // Both fields are set before next(), so they are in place if a later flow fails and this
        // flow's rollback runs.
        self.flow.success = true;
        self.trigger.next();
    }
}
