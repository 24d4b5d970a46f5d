/*
 * Handles the bus reply to a request answered by a SubmitLongJobReply, publishing the migrate-VM
 * API event with an error when either the bus reply or the long-job submission failed. run() sets
 * the thread context, then passes the work through the async-backup around advice, whose closure
 * calls run_aroundBody0.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.longjob.SubmitLongJobReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVmEvent;

class StorageMigrationBase$1 extends CloudBusCallBack {
    final StorageMigrationBase base;

    private final APIPrimaryStorageMigrateVmEvent event;

    StorageMigrationBase$1(StorageMigrationBase arg0, AsyncBackup arg1, AsyncBackup[] arg2, APIPrimaryStorageMigrateVmEvent event) {
        super(arg1, arg2);
        this.base = arg0;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context and async backup are applied around the reply handling
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this callback and slot 1 the reply; the closure reads the reply from slot
        // 1.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new StorageMigrationBase$1$AjcClosure1(state));
    }

    static final void run_aroundBody0(StorageMigrationBase$1 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.event.setError(reply.getError());
            callback.base.bus.publish(callback.event);
            return;
        }

        SubmitLongJobReply rly = reply.castReply();
        // On success nothing is published, so this callback sends the event only when something
        // failed.
        if (!rly.isSuccess()) {
            callback.event.setError(rly.getError());
            callback.base.bus.publish(callback.event);
        }
    }
}
