/*
 * Completion for the start-all-clones step: once every start attempt has finished, the flow moves
 * on. The error list it receives is not read here; per-VM start failures are already stored on
 * each clone inventory.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVmInstanceBase$13$16$2 extends WhileDoneCompletion {
    final MevocoVmInstanceBase$13$16 outer;
    private final FlowTrigger trigger;

    MevocoVmInstanceBase$13$16$2(MevocoVmInstanceBase$13$16 outer, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoVmInstanceBase$13$16$2$AjcClosure1(args));
    }

    static final void done_aroundBody0(MevocoVmInstanceBase$13$16$2 self, ErrorCodeList errorCodeList) {
        // Always continues the flow, even if errorCodeList holds errors.
        self.trigger.next();
    }
}
