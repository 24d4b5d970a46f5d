/*
 * Relays the result of a backup-storage image migration to the sender of a
 * BackupStorageMigrateImageMsg. It fills the caller's BackupStorageMigrateImageReply from the bus
 * reply: the MigrateImageOnBackupStorageReply inventory on success, the error on failure. It then
 * answers the original message. StorageMigrationBase$2 publishes an event; this callback replies
 * to a message instead. Thread-context and async-backup advice wrap the body, reached through
 * StorageMigrationBase$20$AjcClosure1.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.migration.backup.BackupStorageMigrateImageMsg;
import org.fenlario.storage.migration.backup.BackupStorageMigrateImageReply;
import org.fenlario.storage.migration.backup.MigrateImageOnBackupStorageReply;

class StorageMigrationBase$20 extends CloudBusCallBack {
    /**
     * Reply created for msg by the caller; this callback fills it and sends it in both branches.
     */
    private final BackupStorageMigrateImageReply mreply;
    private final BackupStorageMigrateImageMsg msg;
    final StorageMigrationBase outer;

    StorageMigrationBase$20(final StorageMigrationBase storageMigrationBase, AsyncBackup $backup, AsyncBackup[] targets, final BackupStorageMigrateImageReply mreply, final BackupStorageMigrateImageMsg msg) {
        super($backup, targets);
        outer = storageMigrationBase;
        this.mreply = mreply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs in run_aroundBody0 through the woven around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new StorageMigrationBase$20$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(StorageMigrationBase$20 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            MigrateImageOnBackupStorageReply rly = reply.castReply();
            callback.mreply.setInventory(rly.getInventory());
            // Both branches reply, so each run of the callback answers msg once, whatever the
            // outcome.
            callback.outer.bus.reply(callback.msg, callback.mreply);
        } else {
            callback.mreply.setError(reply.getError());
            callback.outer.bus.reply(callback.msg, callback.mreply);
        }
    }
}
