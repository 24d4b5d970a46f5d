/*
 * Ends a loop over extensions by advancing the flow trigger. The collected error list is never
 * looked at, so no error gathered during the loop can fail the flow.
 */
package org.fenlario.storage.migration;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class VolumeMigrateDoneCompletion extends WhileDoneCompletion {
    private final FlowTrigger trigger;

    VolumeMigrateDoneCompletion(AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        trigger.next();
    }
}
