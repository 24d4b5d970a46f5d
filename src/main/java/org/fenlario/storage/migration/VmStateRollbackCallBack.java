/*
 * Handles the reply to the state change that StorageMigrationBase$5 sends during rollback, by
 * continuing the rollback chain. run sets the thread context, then passes the body through
 * AsyncBackupAspect, which reaches runBody via VmStateRollbackCallBackClosure.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class VmStateRollbackCallBack extends CloudBusCallBack {

    private final FlowRollback trigger;

    /**
     * trigger is the FlowRollback passed to StorageMigrationBase$5.rollback, and it is kept here
     * so the reply can resume it.
     */
    VmStateRollbackCallBack(StorageMigrationBase$5 HasThreadContext_this, AsyncBackup rollback, AsyncBackup[] backups, FlowRollback trigger) {
        super(rollback, backups);
        this.outer = HasThreadContext_this;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final StorageMigrationBase$5 outer;
    
    /**
     * The reply is not inspected, so trigger.rollback runs whether or not the state change
     * succeeded, and later rollback steps still run after a failed restore.
     */
    static final void runBody(VmStateRollbackCallBack HasThreadContext_this, MessageReply reply) {
        HasThreadContext_this.trigger.rollback();
    }

    @Override
    public void run(MessageReply _reply) {
        VmStateRollbackCallBack HasThreadContext_this = this;
        MessageReply reply = _reply;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(HasThreadContext_this);
        // the callback body runs through AsyncBackupAspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(HasThreadContext_this,
                new VmStateRollbackCallBackClosure(new Object[] {HasThreadContext_this , reply}));
    }
}
