/*
 * Loop-end handler that ignores the collected errors and always moves the flow trigger to the next
 * step.
 */
package org.fenlario.storage.migration;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageMigrationBase$4$3 extends WhileDoneCompletion {

    StorageMigrationBase$4$3(StorageMigrationBase$4 outer, AsyncBackup backup, AsyncBackup[] backups,
                             FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    final StorageMigrationBase$4 outer;
    private final FlowTrigger trigger;

    public void done(ErrorCodeList errorCodeList) {
        // The error list is never read, so failures recorded during the loop can't fail the flow
        // through this handler.
        trigger.next();
    }
}
