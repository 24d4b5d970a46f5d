/*
 * Error handler for a volume rollback on primary storage: it puts the flow's error code on the
 * stored RollbackVolumeOnPrimaryStorageReply and sends that reply for the stored message on the
 * enclosing StorageMigrationBase's bus. handle stores itself, the error code and the data in a
 * three-slot array, then hands a closure over that array to AsyncBackupAspect. The work in
 * handle_aroundBody0 is reached only through that closure.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageMsg;
import org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageReply;

class StorageMigrationBase$43 extends FlowErrorHandler {
    StorageMigrationBase$43(StorageMigrationBase this$0, AsyncBackup backup, AsyncBackup[] backups,
            RollbackVolumeOnPrimaryStorageReply reply, RollbackVolumeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.this$0 = this$0;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final StorageMigrationBase this$0;

    private final org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageReply reply;
    private final org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageMsg msg;

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // The slot order (handler, error, data) must match the indices the closure reads: 1 for
        // the error code and 2 for the map.
        Object[] states = new Object[3];
        states[0] = this;
        states[1] = errCode;
        states[2] = data;

        // run the body through the async backup aspect
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new StorageMigrationBase$43$AjcClosure1(states));
    }

    static final void handle_aroundBody0(StorageMigrationBase$43 ajc$this, ErrorCode errCode, Map data) {
        // The error is set before the reply is sent, so the reply carries it when it goes out; the
        // data map is not used.
        ajc$this.reply.setError(errCode);
        ajc$this.this$0.bus.reply(ajc$this.msg, ajc$this.reply);
    }
}
