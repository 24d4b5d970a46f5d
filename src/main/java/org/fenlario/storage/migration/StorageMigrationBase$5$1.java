/*
 * Bus callback that moves a workflow step on from a single reply: success advances the stored
 * FlowTrigger, and failure fails it with the reply's error. It keeps this$1, the
 * StorageMigrationBase$5 instance passed to its constructor. Like the other handlers, it routes
 * run through a closure given to AsyncBackupAspect.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class StorageMigrationBase$5$1 extends CloudBusCallBack {
    StorageMigrationBase$5$1(StorageMigrationBase$5 this$1, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final StorageMigrationBase$5 this$1;

    /**
     * The trigger is driven once per reply, since each branch calls only one of next or fail.
     */
    private final FlowTrigger trigger;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] states = new Object[2];
        states[0] = this;
        states[1] = reply;

        // run the body through the async backup aspect
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageMigrationBase$5$1$AjcClosure1(states));
    }

    static final void run_aroundBody0(StorageMigrationBase$5$1 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            ajc$this.trigger.next();
        } else {
            // The bus reply's own error is passed to the trigger unchanged.
            ajc$this.trigger.fail(reply.getError());
        }
    }
}
