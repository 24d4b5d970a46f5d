/*
 * Ends a WhileCompletion loop within a workflow step by turning the collected errors into a flow
 * result. done passes its argument through AsyncBackupAspect's around advice into
 * done_aroundBody0, via MevocoManagerImpl$49$2$1$AjcClosure1. That method reads only the
 * ErrorCodeList captured at construction and ignores the one done receives. With no causes the
 * trigger moves on; otherwise the flow fails with the first cause.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoManagerImpl$49$2$1 extends WhileDoneCompletion {

    final MevocoManagerImpl$49$2 parent;

    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    MevocoManagerImpl$49$2$1(final MevocoManagerImpl$49$2 parent,
                             AsyncBackup asyncBackup,
                             AsyncBackup[] asyncBackups,
                             ErrorCodeList errList,
                             FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.parent = parent;
        this.errList = errList;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // the result is handled in done_aroundBody0, wrapped by AsyncBackupAspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoManagerImpl$49$2$1$AjcClosure1(state));
    }

    static final void done_aroundBody0(MevocoManagerImpl$49$2$1 completion, ErrorCodeList errorCodeList) {
        // Checks errList from the constructor, not the errorCodeList argument, so only causes
        // added to that shared list count.
        if (completion.errList.getCauses().isEmpty()) {
            completion.trigger.next();
        } else {
            // Example: with causes [e1, e2] the flow fails with e1, and e2 is not reported.
            completion.trigger.fail(completion.errList.getCauses().get(0));
        }
    }
}
