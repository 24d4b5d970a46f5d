/*
 * Completion handed to the While loop that calls rollbackMigrate for each extension; when the loop
 * calls done, the stored FlowRollback is told to carry on rolling back. done goes through
 * AsyncBackupAspect around advice and AjcClosure1 before reaching done_aroundBody0.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class KvmMigrateVmWithStorageWorkFlow$3$4 extends WhileDoneCompletion {
    final KvmMigrateVmWithStorageWorkFlow$3 parent;
    private final FlowRollback rollback;

    KvmMigrateVmWithStorageWorkFlow$3$4(KvmMigrateVmWithStorageWorkFlow$3 parent, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
        super(backup, backups);
        this.parent = parent;
        this.rollback = rollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new KvmMigrateVmWithStorageWorkFlow$3$4$AjcClosure1(args));
    }

    static final void done_aroundBody0(KvmMigrateVmWithStorageWorkFlow$3$4 self, ErrorCodeList errorCodeList) {
        // The error list is ignored, so rollback proceeds even if an extension's cleanup reported
        // errors.
        self.rollback.rollback();
    }
}
