/*
 * Ends AllocateSpaceFlow's loop over created volumes. When the While finishes, done goes through
 * AsyncBackupAspect's around advice, and AllocateSpaceDoneClosure carries the call on to doneBody.
 * doneBody reads the one-slot error array that it shares with every per-volume reply callback. It
 * advances the flow trigger when that slot is still null and fails the trigger with the stored
 * error otherwise.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class AllocateSpaceDoneCompletion extends WhileDoneCompletion {
    final AllocateSpaceFlow flow;
    private final ErrorCode[] err;
    private final FlowTrigger trigger;

    AllocateSpaceDoneCompletion(AllocateSpaceFlow flow, AsyncBackup backup, AsyncBackup[] backups, ErrorCode[] errs, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.err = errs;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // the body runs inside AsyncBackupAspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new AllocateSpaceDoneClosure(new Object[]{this, errorCodeList}));
    }

    static final void doneBody(AllocateSpaceDoneCompletion completion, ErrorCodeList errorCodeList) {
        // Only a failed allocation reply writes err[0], so a null slot means no reply reported a
        // failure; the errorCodeList argument is not read.
        if (completion.err[0] == null) {
            completion.trigger.next();
        } else {
            completion.trigger.fail(completion.err[0]);
        }
    }
}
