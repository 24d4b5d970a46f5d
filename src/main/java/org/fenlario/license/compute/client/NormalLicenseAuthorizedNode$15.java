/*
 * Completion that keeps a workflow moving once an access-key delete ends, whatever the outcome.
 * success and fail each apply the thread-context before-advice, then pass a closure holding this,
 * plus the ErrorCode for fail, to the async-backup around-advice. The aroundBody2 and aroundBody6
 * methods pass a further closure to the single-call around-advice, and aroundBody0 and aroundBody4
 * hold the actual work. Both bodies end in trigger.next(), so a failed delete is logged and the
 * flow goes on instead of failing.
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

class NormalLicenseAuthorizedNode$15 extends Completion {
    /**
     * Read only to name the key in the failure warning.
     */
    private final String accessKeyId;
    final NormalLicenseAuthorizedNode this$0;
    /**
     * Supplies serverNodeUuid for the failure warning.
     */
    private final NormalLicenseAuthorizedNode.ClientUnregisterServerContext context;
    /**
     * Advanced on both outcomes; fail is never called on it here.
     */
    private final FlowTrigger trigger;

    NormalLicenseAuthorizedNode$15(NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, String accessKeyId, NormalLicenseAuthorizedNode.ClientUnregisterServerContext context) {
        this.this$0 = node;
        this.trigger = trigger;
        this.accessKeyId = accessKeyId;
        this.context = context;
        super(backup, backups);
        // Applies the HasThreadContextAspect after-advice to the new instance once the superclass
        // constructor has run with backup and backups.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new NormalLicenseAuthorizedNode$15$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new NormalLicenseAuthorizedNode$15$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(NormalLicenseAuthorizedNode$15 self) {
        self.trigger.next();
    }

    static final void success_aroundBody2(NormalLicenseAuthorizedNode$15 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new NormalLicenseAuthorizedNode$15$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(NormalLicenseAuthorizedNode$15 self, ErrorCode errorCode) {
        // The ErrorCode is not logged. With accessKeyId k1 and serverNodeUuid u1, the warning
        // reads: failed to delete access-key[accessKeyId=k1, serverNodeUuid=u1] but still
        // continue.
        NormalLicenseAuthorizedNode.logger.warn(String.format("failed to delete access-key[accessKeyId=%s, serverNodeUuid=%s] but still continue", new Object[]{self.accessKeyId, self.context.serverNodeUuid}));
        self.trigger.next();
    }

    static final void fail_aroundBody6(NormalLicenseAuthorizedNode$15 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new NormalLicenseAuthorizedNode$15$AjcClosure5(new Object[]{self, errorCode}));
    }
}
