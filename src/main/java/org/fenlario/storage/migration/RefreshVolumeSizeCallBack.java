/*
 * Handles the reply to one volume-size sync message: a failed reply's error goes into the shared
 * error list, and the per-item WhileCompletion is then marked done so the surrounding While can
 * count this volume as finished. run applies the thread-context aspect first, then passes the body
 * through AsyncBackupAspect, which reaches runBody via RefreshVolumeSizeCallBackClosure.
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

class RefreshVolumeSizeCallBack extends CloudBusCallBack {

    final RefreshVolumesActualSizeFlow outer;
    private final List errors;
    private final WhileCompletion completion;

    /**
     * rollback and backups go to CloudBusCallBack; errors and completion are the list and per-item
     * completion of the RefreshVolumesActualSizeFlow run that sent the message.
     */
    RefreshVolumeSizeCallBack(RefreshVolumesActualSizeFlow HasThreadContext_this, AsyncBackup rollback, AsyncBackup[] backups, List errors, WhileCompletion completion) {
        super(rollback, backups);
        this.outer = HasThreadContext_this;
        this.errors = errors;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    /**
     * Both branches call done once, so a failed volume still releases its item; only the failure
     * branch adds to errors, which the done completion checks later.
     */
    static final void runBody(RefreshVolumeSizeCallBack HasThreadContext_this, MessageReply reply) {
        if (!reply.isSuccess()) {
            HasThreadContext_this.errors.add(reply.getError());
            HasThreadContext_this.completion.done();
            return;
        }
        HasThreadContext_this.completion.done();
    }
    @Override
    public void run(MessageReply _reply) {
        RefreshVolumeSizeCallBack HasThreadContext_this = this;
        MessageReply reply = _reply;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(HasThreadContext_this);
        // the callback body runs through AsyncBackupAspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(HasThreadContext_this,
                new RefreshVolumeSizeCallBackClosure(new Object[] {HasThreadContext_this , reply}));
    }
}
