/*
 * Done handler for a volume rollback on primary storage: its body sends the stored
 * RollbackVolumeOnPrimaryStorageReply back for the stored RollbackVolumeOnPrimaryStorageMsg on the
 * bus of the enclosing StorageMigrationBase. handle puts itself and the data map into a state
 * array, wraps that array in StorageMigrationBase$42$AjcClosure1 and gives the closure to
 * AsyncBackupAspect's around method. The body, handle_aroundBody0, is reached only through that
 * closure.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageMsg;
import org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageReply;

class StorageMigrationBase$42 extends FlowDoneHandler {
    StorageMigrationBase$42(StorageMigrationBase this$0, AsyncBackup backup, AsyncBackup[] backups,
            RollbackVolumeOnPrimaryStorageMsg msg, RollbackVolumeOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.this$0 = this$0;
        this.msg = msg;
        this.reply = reply;
        // This runs after all fields are assigned, so the aspect receives a fully built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final StorageMigrationBase this$0;

    private final org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageMsg msg;
    private final org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageReply reply;

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the handler and slot 1 the map, and the closure reads the map from slot 1,
        // so this layout must match it.
        Object[] states = new Object[2];
        states[0] = this;
        states[1] = data;

        // run the body through the async backup aspect
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new StorageMigrationBase$42$AjcClosure1(states));
    }

    static final void handle_aroundBody0(StorageMigrationBase$42 ajc$this, Map data) {
        // The data map is not read here; the reply goes out with only what its creator already set
        // on it.
        ajc$this.this$0.bus.reply(ajc$this.msg, ajc$this.reply);
    }
}
