/*
 * Final completion for the allocate-bs loop. It advances the flow trigger when the error list
 * given to done is empty, and otherwise fails the trigger with that list's first cause. Unlike the
 * size-sync completion, it decides from the list passed in rather than from a captured one. The
 * body of done runs under AsyncBackupAspect's around advice.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVmInstanceBase$13$5$2 extends WhileDoneCompletion {
    final MevocoVmInstanceBase$13$5 flow;
    private final FlowTrigger val$trigger;

    MevocoVmInstanceBase$13$5$2(MevocoVmInstanceBase$13$5 flow, AsyncBackup __auditAop, AsyncBackup[] __whiles, FlowTrigger val$trigger) {
        this.flow = flow;
        this.val$trigger = val$trigger;
        super(__auditAop, __whiles);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        // the body runs under AsyncBackupAspect's around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoVmInstanceBase$13$5$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(MevocoVmInstanceBase$13$5$2 outerThis, ErrorCodeList errList) {
        if (errList.getCauses().isEmpty()) {
            outerThis.val$trigger.next();
            return;
        }
        // For example, if two volumes got no backup storage, only the first cause in the list is
        // reported to the trigger.
        outerThis.val$trigger.fail((ErrorCode) errList.getCauses().get(0));
    }
}
