/*
 * Callback for a flow step that migrates a volume on primary storage. It turns the bus reply into
 * flow progress and records the result for later use. On success the reply is cast to
 * MigrateVolumeOnPrimaryStorageReply, its inventory is stored in the caller's
 * PrimaryStorageMigrateVolumeReply, and the trigger moves to the next step. On failure the trigger
 * fails with the reply's error and mreply is left unchanged. Thread-context and async-backup
 * advice wrap the body through StorageMigrationBase$22$1$AjcClosure1.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageReply;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeReply;

class StorageMigrationBase$22$1 extends CloudBusCallBack {
    /**
     * Reply object held by the caller; this callback only sets its inventory and never sends it.
     */
    private final PrimaryStorageMigrateVolumeReply mreply;
    private final FlowTrigger trigger;
    final StorageMigrationBase$22 outer;

    StorageMigrationBase$22$1(final StorageMigrationBase$22 storageMigrationBase$22, AsyncBackup $backup, AsyncBackup[] targets, final PrimaryStorageMigrateVolumeReply mreply, final FlowTrigger trigger) {
        super($backup, targets);
        outer = storageMigrationBase$22;
        this.mreply = mreply;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs in run_aroundBody0 through the woven around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new StorageMigrationBase$22$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(StorageMigrationBase$22$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            MigrateVolumeOnPrimaryStorageReply rly = reply.castReply();
            // The inventory is stored before next(), so it is already in mreply when the flow
            // moves on.
            callback.mreply.setInventory(rly.getInventory());
            callback.trigger.next();
        } else {
            callback.trigger.fail(reply.getError());
        }
    }
}
