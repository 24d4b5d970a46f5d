/*
 * Callback for the forward step of the flow that puts a VM into the volume-migrating state. When
 * the reply to the ChangeVmStateMsg arrives, a successful reply advances the flow trigger and a
 * failed one fails it with the reply's error. The thread-context before advice and the
 * async-backup around advice wrap the body through StorageMigrationBase$21$1$AjcClosure1.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class StorageMigrationBase$21$1 extends CloudBusCallBack {
    /**
     * Trigger of the step that sent the state change; each reply calls exactly one of next or fail
     * on it.
     */
    private final FlowTrigger trigger;
    final StorageMigrationBase$21 outer;

    StorageMigrationBase$21$1(final StorageMigrationBase$21 storageMigrationBase$21, AsyncBackup $backup, AsyncBackup[] targets, final FlowTrigger trigger) {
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
                new StorageMigrationBase$21$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(StorageMigrationBase$21$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            callback.trigger.next();
        } else {
            callback.trigger.fail(reply.getError());
        }
    }
}
