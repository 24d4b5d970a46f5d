/*
 * Handles the bus reply to a backup-storage image migration and publishes the API event prepared
 * by the caller. On success the reply is cast to MigrateImageOnBackupStorageReply and its
 * inventory is copied into the event; on failure the reply's error is set on the event instead. In
 * both branches the event is published once. run applies the thread-context before advice, then
 * the async-backup around advice, which calls run_aroundBody0 through
 * StorageMigrationBase$2$AjcClosure1.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.migration.backup.APIBackupStorageMigrateImageEvent;
import org.fenlario.storage.migration.backup.MigrateImageOnBackupStorageReply;

class StorageMigrationBase$2 extends CloudBusCallBack {
    private final APIBackupStorageMigrateImageEvent evt;
    final StorageMigrationBase outer;

    StorageMigrationBase$2(final StorageMigrationBase storageMigrationBase, AsyncBackup $backup, AsyncBackup[] targets, final APIBackupStorageMigrateImageEvent evt) {
        super($backup, targets);
        outer = storageMigrationBase;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs in run_aroundBody0 through the woven around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new StorageMigrationBase$2$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(StorageMigrationBase$2 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            // castReply is reached only after isSuccess returns true, so a failed reply is never
            // cast to the migrate reply type.
            MigrateImageOnBackupStorageReply rly = reply.castReply();
            callback.evt.setInventory(rly.getInventory());
            callback.outer.bus.publish(callback.evt);
        } else {
            callback.evt.setError(reply.getError());
            callback.outer.bus.publish(callback.evt);
        }
    }
}
