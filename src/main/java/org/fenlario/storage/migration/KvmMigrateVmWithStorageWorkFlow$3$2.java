/*
 * Completion handed to the While loop that calls preMigrate for each volume-migration extension;
 * when the loop calls done, the stored FlowTrigger moves the flow to its next step. done does not
 * act directly: it passes itself to AsyncBackupAspect around advice with AjcClosure1, which
 * reaches done_aroundBody0.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class KvmMigrateVmWithStorageWorkFlow$3$2 extends WhileDoneCompletion {
    final KvmMigrateVmWithStorageWorkFlow$3 parent;
    private final FlowTrigger trigger;

    KvmMigrateVmWithStorageWorkFlow$3$2(KvmMigrateVmWithStorageWorkFlow$3 parent, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.trigger = trigger;
        // Passes the fully built instance to HasThreadContextAspect after advice once both fields
        // are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new KvmMigrateVmWithStorageWorkFlow$3$2$AjcClosure1(args));
    }

    static final void done_aroundBody0(KvmMigrateVmWithStorageWorkFlow$3$2 self, ErrorCodeList errorCodeList) {
        // The error list is never inspected, so extension errors from preMigrate do not fail this
        // step.
        self.trigger.next();
    }
}
