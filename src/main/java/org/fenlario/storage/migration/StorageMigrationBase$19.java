/*
 * Failure counterpart to the completion handler for a primary-storage offline VM migration. When
 * the flow chain fails, it marks the caller's reply unsuccessful, attaches the flow's error code
 * and replies to the original message over the enclosing instance's bus. handle runs the
 * thread-context before advice, then the async-backup around advice, which reaches
 * handle_aroundBody0 through StorageMigrationBase$19$AjcClosure1.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageOfflineMigrateVmReply;

class StorageMigrationBase$19 extends FlowErrorHandler {
    private final PrimaryStorageOfflineMigrateVmReply reply;
    private final PrimaryStorageOfflineMigrateVmMsg msg;
    final StorageMigrationBase outer;

    /**
     * The parameters come in reply-then-msg order, the reverse of StorageMigrationBase$18, so
     * arguments must be passed in this order.
     */
    StorageMigrationBase$19(final StorageMigrationBase storageMigrationBase, AsyncBackup $backup, AsyncBackup[] targets, final PrimaryStorageOfflineMigrateVmReply reply, final PrimaryStorageOfflineMigrateVmMsg msg) {
        super($backup, targets);
        outer = storageMigrationBase;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the body runs in handle_aroundBody0 through the woven around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new StorageMigrationBase$19$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(StorageMigrationBase$19 handler, ErrorCode errCode, Map data) {
        // The reply is marked failed and given errCode before it is sent; the flow's data map is
        // not used.
        handler.reply.setSuccess(false);
        handler.reply.setError(errCode);
        handler.outer.bus.reply(handler.msg, handler.reply);
    }
}
