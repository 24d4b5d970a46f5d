/*
 * Runs after every volume in the rollback loop has been handled and passes control back to the
 * workflow's rollback chain.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageMigrationBase$16$4 extends WhileDoneCompletion {
    final StorageMigrationBase$16 this$1;
    private final FlowRollback val$trigger;

    StorageMigrationBase$16$4(StorageMigrationBase$16 _tgt, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowRollback flowRollback) {
        super(asyncBackup, asyncBackups);
        this.this$1 = _tgt;
        this.val$trigger = flowRollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new StorageMigrationBase$16$4$AjcClosure1(new Object[]{this, errList}));
    }

    static final void doneBody(StorageMigrationBase$16$4 self, ErrorCodeList errList) {
        // The errList is never read, so rollback always proceeds regardless of how many volume
        // rollbacks failed.
        self.val$trigger.rollback();
    }
}
