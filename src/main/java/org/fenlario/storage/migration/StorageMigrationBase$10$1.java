/*
 * Bus reply callback for the VM state change sent by StorageMigrationBase$10; it advances the flow
 * trigger on any reply, so the chain goes on whatever the outcome of the state change. run() sets
 * the thread context and then routes through the async-backup around advice to run_aroundBody0.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class StorageMigrationBase$10$1 extends CloudBusCallBack {
    final StorageMigrationBase$10 outer;

    private final FlowTrigger trigger;

    StorageMigrationBase$10$1(StorageMigrationBase$10 arg0, AsyncBackup arg1, AsyncBackup[] arg2, FlowTrigger trigger) {
        super(arg1, arg2);
        this.outer = arg0;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context and async backup are applied around the reply handling
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure expects this object in slot 0 and the reply in slot 1.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new StorageMigrationBase$10$1$AjcClosure1(state));
    }

    static final void run_aroundBody0(StorageMigrationBase$10$1 callback, MessageReply reply) {
        // The reply is not inspected, so an error reply still leads to next().
        callback.trigger.next();
    }
}
