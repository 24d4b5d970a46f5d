/*
 * Acts as the completion of StartVmInstanceFlow's start loop. When all starts have reported, done
 * passes through the AsyncBackup around advice via StartVmInstanceWhileDoneClosure, and doneBody
 * then advances the flow trigger.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class StartVmInstanceWhileDone extends WhileDoneCompletion {
    private final FlowTrigger trigger;
    final StartVmInstanceFlow flow;

    StartVmInstanceWhileDone(StartVmInstanceFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        // The superclass gets the backup pair first; the HasThreadContext after advice runs last,
        // once the fields are set.
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        Object[] state = new Object[]{this, errorCodeList};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new StartVmInstanceWhileDoneClosure(state));
    }

    static final void doneBody(StartVmInstanceWhileDone self, ErrorCodeList errorCodeList) {
        // errorCodeList is not read, so the errors of individual starts are not forwarded to the
        // trigger.
        self.trigger.next();
    }
}
