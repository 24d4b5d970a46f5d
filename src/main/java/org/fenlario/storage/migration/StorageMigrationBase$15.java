/*
 * Completes a pending primary-storage VM migration request with an error when its workflow fails.
 * The handler holds the enclosing StorageMigrationBase, a prepared reply and the original message.
 * handle goes through the thread-context and async-backup aspects, which then lead to handleBody,
 * where the reply is marked failed and sent on the bus.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmReply;

class StorageMigrationBase$15 extends FlowErrorHandler {
    final StorageMigrationBase this$0;
    private final PrimaryStorageMigrateVmReply val$oreply;
    private final PrimaryStorageMigrateVmMsg val$msg;

    StorageMigrationBase$15(StorageMigrationBase _tgt, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, PrimaryStorageMigrateVmReply reply, PrimaryStorageMigrateVmMsg msg) {
        super(asyncBackup, asyncBackups);
        this.this$0 = _tgt;
        this.val$oreply = reply;
        this.val$msg = msg;
        // Called last in the constructor, after all captured values are stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // Wraps this handler, the error code and the data map in a closure and hands it to the
        // around advice, which decides when the body runs.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new StorageMigrationBase$15$AjcClosure1(new Object[]{this, errCode, data}));
    }

    // Reports the migration failure back to the sender of the original message
    static final void handleBody(StorageMigrationBase$15 self, ErrorCode errCode, Map data) {
        self.val$oreply.setSuccess(false);
        // The error is set before the reply goes out; the data map is never read.
        self.val$oreply.setError(errCode);
        // Replies to val$msg, so whoever waits on that message receives the failure.
        self.this$0.bus.reply(self.val$msg, self.val$oreply);
    }
}
