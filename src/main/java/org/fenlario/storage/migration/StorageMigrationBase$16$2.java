/*
 * Runs once the per-volume migration loop ends and turns the collected errors into the workflow's
 * outcome. It either continues the flow or fails it.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageMigrationBase$16$2 extends WhileDoneCompletion {
    final StorageMigrationBase$16 this$1;
    private final ErrorCodeList val$errList;
    private final FlowTrigger val$trigger;

    StorageMigrationBase$16$2(StorageMigrationBase$16 _tgt, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ErrorCodeList errorCodeList, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackups);
        this.this$1 = _tgt;
        this.val$errList = errorCodeList;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new StorageMigrationBase$16$2$AjcClosure1(new Object[]{this, errList}));
    }

    static final void doneBody(StorageMigrationBase$16$2 self, ErrorCodeList errList) {
        // Checks the captured val$errList, which the per-volume callbacks filled, rather than the
        // errList argument.
        if (self.val$errList.getCauses().isEmpty()) {
            // An empty list means every volume migrated, so the flow moves to its next step.
            self.val$trigger.next();
        } else {
            // Only the first cause is passed on: with two failed volumes, the flow fails with the
            // first volume's error.
            self.val$trigger.fail((ErrorCode) self.val$errList.getCauses().get(0));
        }
    }
}
