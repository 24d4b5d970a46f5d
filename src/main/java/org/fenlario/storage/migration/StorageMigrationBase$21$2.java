/*
 * Callback for the rollback step of the VM-state flow. When the reply arrives to the
 * ChangeVmStateMsg that sets the VM to stopped, it continues the rollback chain. The body runs
 * through the thread-context before advice and the async-backup around advice via
 * StorageMigrationBase$21$2$AjcClosure1.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class StorageMigrationBase$21$2 extends CloudBusCallBack {
    private final FlowRollback trigger;
    final StorageMigrationBase$21 outer;

    StorageMigrationBase$21$2(final StorageMigrationBase$21 storageMigrationBase$21, AsyncBackup $backup, AsyncBackup[] targets, final FlowRollback trigger) {
        super($backup, targets);
        outer = storageMigrationBase$21;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs in run_aroundBody0 through the woven around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new StorageMigrationBase$21$2$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(StorageMigrationBase$21$2 callback, MessageReply reply) {
        // The reply is not inspected, so rollback continues whether or not the state change
        // succeeded.
        callback.trigger.rollback();
    }
}
