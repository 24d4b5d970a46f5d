/*
 * Ends the pre-allocation loop of MevocoVolumeBase$21 by turning the errors the While collected
 * into one workflow decision. done passes through AsyncBackupAspect before its body runs.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$21$2 extends WhileDoneCompletion {
    final MevocoVolumeBase$21 flow;
    private final FlowTrigger trigger;

    MevocoVolumeBase$21$2(MevocoVolumeBase$21 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoVolumeBase$21$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(MevocoVolumeBase$21$2 completion, ErrorCodeList errorCodeList) {
        // An empty cause list lets the workflow continue. Otherwise only the first cause is
        // reported, so with three failed volumes the other two errors are not passed to the
        // trigger.
        if (errorCodeList.getCauses().isEmpty()) {
            completion.trigger.next();
        } else {
            completion.trigger.fail((ErrorCode)errorCodeList.getCauses().get(0));
        }

    }
}
