/*
 * Final completion for the volume-size loop of the calculate-all-volumes-actual-size flow. When
 * the loop reports completion, it advances the shared flow trigger to the next flow if val$errList
 * holds no causes, and otherwise fails the trigger. The work of done is wrapped by
 * AsyncBackupAspect's around advice, through a closure that holds this object and the list passed
 * to done.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVmInstanceBase$13$4$2 extends WhileDoneCompletion {
    final MevocoVmInstanceBase$13$4 flow;
    /**
     * This is the same list instance that run in the flow created and handed to every per-volume
     * callback, so it holds errors from all volumes of one run.
     */
    private final ErrorCodeList val$errList;
    private final FlowTrigger val$trigger;

    MevocoVmInstanceBase$13$4$2(MevocoVmInstanceBase$13$4 flow, AsyncBackup __auditAop, AsyncBackup[] __whiles, ErrorCodeList val$errList, FlowTrigger val$trigger) {
        this.flow = flow;
        this.val$errList = val$errList;
        this.val$trigger = val$trigger;
        super(__auditAop, __whiles);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        // the body runs under AsyncBackupAspect's around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoVmInstanceBase$13$4$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(MevocoVmInstanceBase$13$4$2 outerThis, ErrorCodeList errList) {
        // errors are collected by the per-volume callbacks in val$errList
        if (outerThis.val$errList.getCauses().isEmpty()) {
            outerThis.val$trigger.next();
        } else {
            // Only the first recorded cause reaches the trigger. For example, if two volumes
            // failed, the flow fails with whichever error was added to the list first, and the
            // other error is not reported.
            outerThis.val$trigger.fail((ErrorCode) outerThis.val$errList.getCauses().get(0));
        }
    }
}
