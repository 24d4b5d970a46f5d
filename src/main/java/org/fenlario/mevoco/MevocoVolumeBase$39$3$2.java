/*
 * Final handler for a loop: done passes through the async-backup aspect to done_aroundBody0, which
 * turns the collected errors into the flow's outcome. A non-empty cause list fails the flow
 * trigger with its first cause; otherwise the flow moves on.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$39$3$2 extends WhileDoneCompletion {
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;
    final MevocoVolumeBase$39$3 this$1;

    MevocoVolumeBase$39$3$2(MevocoVolumeBase$39$3 outer, AsyncBackup arg0, AsyncBackup[] argothers, ErrorCodeList errorCodeList, FlowTrigger flowTrigger) {
        super(arg0, argothers);
        this.this$1 = outer;
        this.errList = errorCodeList;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // runs the completion through the async-backup aspect
    @Override // org.fenlario.header.core.WhileDoneCompletion
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoVolumeBase$39$3$2$AjcClosure1(args));
    }

    /**
     * Uses the errList field given at construction, not the errorCodeList argument. For example,
     * causes [e1, e2] fail with e1, while null or empty causes call next().
     */
    static final void done_aroundBody0(MevocoVolumeBase$39$3$2 self, ErrorCodeList errorCodeList) {
        if (self.errList.getCauses() != null && !self.errList.getCauses().isEmpty()) {
            self.trigger.fail(self.errList.getCauses().get(0));
        } else {
            self.trigger.next();
        }
    }
}
