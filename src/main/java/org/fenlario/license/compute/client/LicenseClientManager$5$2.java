/*
 * Completion that resumes a workflow after asking a peer to fall back the server license to local,
 * and continues the flow on either outcome. The FlowTrigger given at construction is advanced with
 * next() on success. It is also advanced on failure, after a warning with the error's readable
 * details is logged, so a failed peer request does not stop the flow. Calls go through a
 * SetThreadContextAspect before-advice, then AsyncBackupAspect and CompletionSingleCallAspect
 * around-advices, before reaching success_aroundBody0 or fail_aroundBody4.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class LicenseClientManager$5$2 extends Completion {
    /**
     * Workflow position that both the success body and the failure body advance with next().
     */
    private final FlowTrigger trigger;
    final LicenseClientManager$5 parent;

    /**
     * Unlike the varargs sibling completions, this one takes backups as an explicit array, and the
     * trigger is stored before the after-advice runs.
     */
    LicenseClientManager$5$2(LicenseClientManager$5 licenseClientManager$5, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.parent = licenseClientManager$5;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the async-backup and single-call aspects
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new LicenseClientManager$5$2$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new LicenseClientManager$5$2$AjcClosure7(args));
    }

    /**
     * Success has nothing to record, so the body only moves the workflow to its next step.
     */
    static final void success_aroundBody0(LicenseClientManager$5$2 completion) {
        completion.trigger.next();
    }

    static final void success_aroundBody2(LicenseClientManager$5$2 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new LicenseClientManager$5$2$AjcClosure1(args));
    }

    static final void fail_aroundBody4(LicenseClientManager$5$2 completion, ErrorCode errorCode) {
        // The warning is written before next(), so it is logged ahead of any work the next flow
        // step starts.
        LicenseClientManager._access$1_2().warn("failed to ask peer MN to fallback server license to local: " + errorCode.getReadableDetails());
        completion.trigger.next();
    }

    static final void fail_aroundBody6(LicenseClientManager$5$2 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new LicenseClientManager$5$2$AjcClosure5(args));
    }
}
