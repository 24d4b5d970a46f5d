/*
 * The completion given to While.run for the full-snapshot loop. When it is done, it ignores the
 * list it receives and checks the ErrorCodeList it shares with the per-job completions instead. If
 * that list is empty it advances the flow; otherwise it fails the flow with the first recorded
 * error. done passes through AsyncBackupAspect before done_aroundBody0 runs.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$23$2 extends WhileDoneCompletion {
    final MevocoVolumeBase$23 outer;
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    MevocoVolumeBase$23$2(MevocoVolumeBase$23 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.errList = errList;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        Object[] args = new Object[]{this, errorCodeList};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoVolumeBase$23$2$AjcClosure1(args));
    }

    static final void done_aroundBody0(MevocoVolumeBase$23$2 completion, ErrorCodeList errorCodeList) {
        // The shared errList decides the outcome here, not the errorCodeList argument.
        if (completion.errList.getCauses().isEmpty()) {
            completion.trigger.next();
        } else {
            // Only one cause is reported: with two failed jobs, the flow fails with whichever
            // error was added first.
            completion.trigger.fail((ErrorCode) completion.errList.getCauses().get(0));
        }
    }
}
