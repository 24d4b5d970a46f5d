/*
 * Ends the VM-creation loop of the clone workflow by moving the flow trigger on to the next step.
 * done runs its body inside AsyncBackupAspect's around advice.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVmInstanceBase$13$9$2 extends WhileDoneCompletion {
    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoVmInstanceBase$13$9$2$AjcClosure1(args));
    }

    static final void done_aroundBody0(MevocoVmInstanceBase$13$9$2 self, ErrorCodeList errorCodeList) {
        // errorCodeList is ignored and next() is always called, so failed iterations never fail or
        // roll back the flow from here.
        self.trigger.next();
    }

    final MevocoVmInstanceBase$13$9 outer;
    private final FlowTrigger trigger;

    MevocoVmInstanceBase$13$9$2(MevocoVmInstanceBase$13$9 outer, AsyncBackup parent, AsyncBackup[] cbks, final FlowTrigger trigger) {
        super(parent, cbks);
        this.outer = outer;
        this.trigger = trigger;
        // The after advice runs only once outer and trigger have been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
