/*
 * Finishes the capacity-sync loop: it reads the error list filled by the per-reply callbacks,
 * fails the flow trigger with the first collected error, or advances the trigger when none were
 * recorded.
 */
package org.fenlario.storage.migration;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageMigrationBase$2$3 extends WhileDoneCompletion {
    private final List errors;
    private final FlowTrigger trigger;
    final StorageMigrationBase$2 outer;

    StorageMigrationBase$2$3(final StorageMigrationBase$2 storageMigrationBase$2, AsyncBackup $backup, AsyncBackup[] targets, final List list, final FlowTrigger trigger) {
        super($backup, targets);
        outer = storageMigrationBase$2;
        errors = list;
        this.trigger = trigger;
    }


    @Override
    public void done(ErrorCodeList errorCodeList) {
        // Only the shared list decides; the ErrorCodeList argument is not consulted, so with
        // errors [e1, e2] the flow fails with e1 and e2 is not passed on.
        if (!errors.isEmpty()) {
            trigger.fail((ErrorCode) errors.get(0));
            return;
        }
        trigger.next();
    }
}
