/*
 * Final handler for the rollback loop that deletes the backup files of cloned VMs. It receives the
 * error list gathered from the per-file reply handlers. When that list has errors, it logs a
 * warning with each cause's readable details. In every case it then continues the rollback chain,
 * so deletion failures never stop the rollback.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.utils.CollectionUtils;

class MevocoVmInstanceBase$13$12$3 extends WhileDoneCompletion {
    final MevocoVmInstanceBase$13$12 flow;
    private final FlowRollback trigger;

    MevocoVmInstanceBase$13$12$3(MevocoVmInstanceBase$13$12 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            FlowRollback trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // runs the body through the async backup advice
    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoVmInstanceBase$13$12$3$AjcClosure1(args));
    }

    static final void done_aroundBody0(MevocoVmInstanceBase$13$12$3 completion, ErrorCodeList errorCodeList) {
        if (errorCodeList.hasError()) {
            // Causes are joined one per line; for example, two failed deletions give the header
            // line followed by two detail lines.
            MevocoVmInstanceBase.logger.warn(String.format("failed to delete some VmHostBackupFiles:\n%s",
                    String.join("\n", CollectionUtils.transform(errorCodeList.getCauses(), ErrorCode::getReadableDetails))));
        }
        // This call runs even when errors were logged, so the outer flow keeps rolling back its
        // earlier steps even if some backup files were left behind.
        completion.trigger.rollback();
    }
}
