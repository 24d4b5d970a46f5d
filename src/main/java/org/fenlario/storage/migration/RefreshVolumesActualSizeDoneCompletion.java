/*
 * Runs after the While over a VM's disk volumes has finished its items and moves the flow on. If
 * any RefreshVolumeSizeCallBack recorded an error, the trigger fails with the first recorded
 * error; otherwise the trigger advances. done passes the body through AsyncBackupAspect, which
 * reaches doneBody via RefreshVolumesActualSizeDoneCompletionClosure.
 */
package org.fenlario.storage.migration;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class RefreshVolumesActualSizeDoneCompletion extends WhileDoneCompletion {

    final RefreshVolumesActualSizeFlow outer;
    private final List errors;
    private final FlowTrigger trigger;

    /**
     * errors must be the same list that every RefreshVolumeSizeCallBack of this run adds to, or
     * their failures would not be seen here.
     */
    RefreshVolumesActualSizeDoneCompletion(RefreshVolumesActualSizeFlow HasThreadContext_this, AsyncBackup rollback, AsyncBackup[] backups, List errors, FlowTrigger trigger) {
        super(rollback, backups);
        this.outer = HasThreadContext_this;
        this.errors = errors;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    /**
     * The ErrorCodeList argument is not read; the decision rests only on errors. For example, with
     * errors holding [e1, e2], only e1 reaches trigger.fail, and which error comes first follows
     * the order in which the replies were handled.
     */
    static final void doneBody(RefreshVolumesActualSizeDoneCompletion HasThreadContext_this, ErrorCodeList errorCodeList) {
        if (!HasThreadContext_this.errors.isEmpty()) {
            HasThreadContext_this.trigger.fail((ErrorCode)HasThreadContext_this.errors.get(0));
            return;
        }
        HasThreadContext_this.trigger.next();
    }
    @Override
    public void done(ErrorCodeList _errorCodeList) {
        RefreshVolumesActualSizeDoneCompletion HasThreadContext_this = this;
        ErrorCodeList errorCodeList = _errorCodeList;
        // the completion body runs through AsyncBackupAspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(HasThreadContext_this,
                new RefreshVolumesActualSizeDoneCompletionClosure(new Object[] {HasThreadContext_this , errorCodeList}));
    }
}
