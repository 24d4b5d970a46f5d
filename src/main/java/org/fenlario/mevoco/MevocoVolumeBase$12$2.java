/*
 * Closes an iteration: once done() passes through the async-backup advice, handleDone checks the
 * errList captured at construction. The flow fails with the first cause if any error was recorded,
 * and moves to its next step otherwise.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$12$2 extends WhileDoneCompletion {
    final MevocoVolumeBase$12 outer;
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    MevocoVolumeBase$12$2(MevocoVolumeBase$12 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList,
            FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.errList = errList;
        this.trigger = trigger;
        // Captures thread context on the finished instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        // run through the async backup advice
        Object[] args = new Object[] {this, errorCodeList};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoVolumeBase$12$2$HandleDoneClosure(args));
    }

    static final void handleDone(MevocoVolumeBase$12$2 completion, ErrorCodeList errorCodeList) {
        // Only the first cause is reported. With causes [E1, E2], trigger.fail(E1) is called; an
        // empty list leads to trigger.next().
        if (!completion.errList.getCauses().isEmpty()) {
            completion.trigger.fail(completion.errList.getCauses().get(0));
        } else {
            completion.trigger.next();
        }
    }
}
