/*
 * Handles the reply to one primary storage capacity sync. An error is recorded in the shared list
 * when the reply failed, or when the reply succeeded but its SyncPrimaryStorageCapacityReply
 * reports failure. In both cases the WhileCompletion is then marked done so the While can finish.
 * run sets the thread context, then passes the body through AsyncBackupAspect, which reaches
 * runBody via SyncCapacityCallBackClosure.
 */
package org.fenlario.storage.migration;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.SyncPrimaryStorageCapacityReply;

class SyncCapacityCallBack extends CloudBusCallBack {

    final StorageMigrationBase$7 outer;
    private final List errors;
    private final WhileCompletion wc;

    /**
     * errors and wc belong to the StorageMigrationBase$7 run that sent the message;
     * SyncCapacityDoneCompletion reads the same list.
     */
    SyncCapacityCallBack(StorageMigrationBase$7 HasThreadContext_this, AsyncBackup rollback, AsyncBackup[] backups, List errors, WhileCompletion wc) {
        super(rollback, backups);
        this.outer = HasThreadContext_this;
        this.errors = errors;
        this.wc = wc;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    /**
     * A reply with isSuccess false is never cast. A successful reply is cast and its own isSuccess
     * checked, so at most one error is added per reply before done is called.
     */
    static final void runBody(SyncCapacityCallBack HasThreadContext_this, MessageReply relpy) {
        if (!relpy.isSuccess()) {
            HasThreadContext_this.errors.add(relpy.getError());
        } else {
            // A successful reply is expected to be a SyncPrimaryStorageCapacityReply; otherwise
            // the cast throws before done is reached.
            SyncPrimaryStorageCapacityReply r = (SyncPrimaryStorageCapacityReply)relpy.castReply();
            if (!r.isSuccess()) {
                HasThreadContext_this.errors.add(r.getError());
            }
        }
        //计数器减1
        HasThreadContext_this.wc.done();
    }
    @Override
    public void run(MessageReply _relpy) {
        SyncCapacityCallBack HasThreadContext_this = this;
        MessageReply relpy = _relpy;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(HasThreadContext_this);
        // the callback body runs through AsyncBackupAspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(HasThreadContext_this,
                new SyncCapacityCallBackClosure(new Object[] {HasThreadContext_this , relpy}));
    }
}
