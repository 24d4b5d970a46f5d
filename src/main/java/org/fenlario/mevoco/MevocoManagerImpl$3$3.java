/*
 * Completion for a While loop over clones that advances the flow chain once every iteration has
 * finished, whatever errors were reported.
 */
package org.fenlario.mevoco;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoManagerImpl$3$3 extends WhileDoneCompletion {
    final MevocoManagerImpl$3 outer;
    private final FlowTrigger trigger;

    MevocoManagerImpl$3$3(MevocoManagerImpl$3 o2, AsyncBackup backup, AsyncBackup[] asyncBackupArray,
            FlowTrigger flowTrigger) {
        super(backup, asyncBackupArray);
        this.outer = o2;
        this.trigger = flowTrigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // errorCodeList is not examined, so the trigger moves on even when some iterations
        // reported errors.
        trigger.next();
    }
}
