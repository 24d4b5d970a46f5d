/*
 * Runs once the While over capacity syncs has finished and moves the flow on. If any
 * SyncCapacityCallBack recorded an error, the trigger fails with the first recorded error;
 * otherwise it advances. done passes the body through AsyncBackupAspect, which reaches doneBody
 * via SyncCapacityDoneCompletionClosure.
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

class SyncCapacityDoneCompletion extends WhileDoneCompletion {

    final StorageMigrationBase$7 outer;
    private final List errors;
    private final FlowTrigger trigger;

    SyncCapacityDoneCompletion(StorageMigrationBase$7 HasThreadContext_this, AsyncBackup rollback, AsyncBackup[] backups, List errors, FlowTrigger trigger) {
        super(rollback, backups);
        this.outer = HasThreadContext_this;
        this.errors = errors;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    /**
     * Only the shared errors list decides the outcome, and the ErrorCodeList argument is ignored.
     * For example, with three errors recorded, the first one added is passed to fail and the other
     * two are dropped.
     */
    static final void doneBody(SyncCapacityDoneCompletion HasThreadContext_this, ErrorCodeList errorCodeList) {
        if (!HasThreadContext_this.errors.isEmpty()) {
            HasThreadContext_this.trigger.fail((ErrorCode)HasThreadContext_this.errors.get(0));
            return;
        }
        HasThreadContext_this.trigger.next();
    }
    @Override
    public void done(ErrorCodeList _errorCodeList1) {
        SyncCapacityDoneCompletion HasThreadContext_this = this;
        ErrorCodeList errorCodeList1 = _errorCodeList1;
        // the completion body runs through AsyncBackupAspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(HasThreadContext_this,
                new SyncCapacityDoneCompletionClosure(new Object[] {HasThreadContext_this , errorCodeList1}));
    }
}
