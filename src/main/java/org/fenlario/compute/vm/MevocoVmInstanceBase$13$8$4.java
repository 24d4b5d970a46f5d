/*
 * Ends a WhileCompletion loop of the MevocoVmInstanceBase$13$8 step by handing control back to the
 * flow's rollback chain. done passes through the AsyncBackupAspect around advice to
 * done_aroundBody0.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVmInstanceBase$13$8$4 extends WhileDoneCompletion {
    @Override
    public void done(ErrorCodeList errorCodeList) {
        // the result is handled in done_aroundBody0, wrapped by the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoVmInstanceBase$13$8$4$AjcClosure1(args));
    }

    static final void done_aroundBody0(MevocoVmInstanceBase$13$8$4 self, ErrorCodeList errorCodeList) {
        // The error list is not read, so the rollback always proceeds once every iteration has
        // reported, even if some iterations failed.
        self.rollback.rollback();
    }

    private final FlowRollback rollback;
    final MevocoVmInstanceBase$13$8 outer;

    MevocoVmInstanceBase$13$8$4(MevocoVmInstanceBase$13$8 outer, AsyncBackup __ab, AsyncBackup[] __tbs, FlowRollback rollback) {
        super(__ab, __tbs);
        this.outer = outer;
        this.rollback = rollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
