/*
 * Handles the message-bus reply to a request sent while a snapshot flow step is being undone. run
 * sets the thread context through before-advice, then passes a closure to the AsyncBackupAspect
 * around-advice. That closure calls invokeRun, which continues the rollback chain whatever the
 * reply says.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class SnapshotRollbackCallback extends CloudBusCallBack {
    /**
     * Despite its name, this holds the FlowRollback, and invokeRun calls rollback on it once per
     * reply.
     */
    private final FlowRollback trigger;

    SnapshotRollbackCallback(
            final org.fenlario.storage.primary.imagestore.local.CreateImageSnapshotFlowStep step,
            final AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups,
            FlowRollback rollback){
        super(__asyncBackup, __asyncBackups);
        this.step = step;
        this.trigger = rollback;
        // This runs after step and trigger are assigned, so the after-advice receives a fully
        // built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SnapshotRollbackCallbackRunClosure(new java.lang.Object[]{this, reply}));
    }

    final CreateImageSnapshotFlowStep step;

    // rolls back regardless of the reply's outcome
    static final void invokeRun(SnapshotRollbackCallback self, MessageReply reply) {
        self.trigger.rollback();
    }
}
