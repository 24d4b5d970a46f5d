/*
 * Ends the image-creation loop of the MevocoVmInstanceBase$13$8 step by turning the collected
 * errors into one flow outcome. done passes itself and the error list through the
 * AsyncBackupAspect around advice to done_aroundBody0.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVmInstanceBase$13$8$2 extends WhileDoneCompletion {
    @Override
    public void done(ErrorCodeList errorCodeList) {
        // the result is handled in done_aroundBody0, wrapped by the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoVmInstanceBase$13$8$2$AjcClosure1(args));
    }

    static final void done_aroundBody0(MevocoVmInstanceBase$13$8$2 self, ErrorCodeList errorCodeList) {
        // An empty cause list moves the flow on. Otherwise only the first cause is reported: if
        // three images were requested and two failed, the flow fails with the earlier-recorded
        // error and the second error is dropped.
        if (errorCodeList.getCauses().isEmpty()) {
            self.trigger.next();
        } else {
            self.trigger.fail(errorCodeList.getCauses().get(0));
        }
    }

    private final FlowTrigger trigger;
    final MevocoVmInstanceBase$13$8 outer;

    /**
     * The trigger must be the flow trigger of the step that started the loop, since it is resolved
     * once, after every iteration has called done.
     */
    MevocoVmInstanceBase$13$8$2(MevocoVmInstanceBase$13$8 outer, AsyncBackup __ab, AsyncBackup[] __tbs, FlowTrigger trigger) {
        super(__ab, __tbs);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
