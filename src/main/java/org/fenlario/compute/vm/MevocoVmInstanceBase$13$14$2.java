/*
 * While-loop done callback for the stop step: once every stop iteration has finished, it moves the
 * workflow on. done passes doneBody through the AsyncBackup around advice by way of a closure.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVmInstanceBase$13$14$2 extends WhileDoneCompletion {
    final MevocoVmInstanceBase$13$14 parent;
    /**
     * Trigger of the stop step. next is called once, after the loop completes.
     */
    private final FlowTrigger trigger;

    MevocoVmInstanceBase$13$14$2(MevocoVmInstanceBase$13$14 parent, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoVmInstanceBase$13$14$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void doneBody(MevocoVmInstanceBase$13$14$2 completion, final ErrorCodeList errorCodeList) {
        // The error list is not inspected, so the flow always advances. Per-VM stop errors are
        // already recorded on each clone by the stop callback.
        completion.trigger.next();
    }

}
