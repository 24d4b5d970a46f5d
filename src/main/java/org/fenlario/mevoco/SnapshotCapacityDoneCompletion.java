/*
 * Ends the per-job While loop of AdjustSnapshotCapacityFlow. done passes through
 * AsyncBackupAspect's around advice to handleDone, which moves the flow trigger on.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SnapshotCapacityDoneCompletion extends WhileDoneCompletion {
    final AdjustSnapshotCapacityFlow outer;
    
    SnapshotCapacityDoneCompletion(AdjustSnapshotCapacityFlow _outer, AsyncBackup sub, AsyncBackup[] subs, FlowTrigger trigger) {
        super(sub, subs);
        outer = _outer;
        this.trigger = trigger;
        // Registration with HasThreadContextAspect comes last, after trigger is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final FlowTrigger trigger;

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, 
            new SnapshotCapacityDoneClosure(new Object[] {this, errorCodeList}));
    }
    
    /**
     * The error list is not read, so the trigger always advances once the loop ends.
     */
    static final void handleDone(SnapshotCapacityDoneCompletion completion, ErrorCodeList errorCodeList) {
        completion.trigger.next();
    }
}
