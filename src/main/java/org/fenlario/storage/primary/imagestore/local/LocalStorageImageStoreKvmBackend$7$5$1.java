/*
 * Handles the outcome of deleting the temporary encrypted template from the host, and lets the
 * flow chain continue in both cases. success and fail pass through the thread-context before
 * advice, AsyncBackupAspect's around advice and CompletionSingleCallAspect's guard, using the
 * advice variants for a Completion with no return value. A successful delete clears the shared
 * encryptedTemplateInstallPath. A failed delete only logs a warning, so it does not fail the
 * chain.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class LocalStorageImageStoreKvmBackend$7$5$1 extends Completion {
    /**
     * The deletion flow; through its owner the completion reaches the shared
     * encryptedTemplateInstallPath.
     */
    final LocalStorageImageStoreKvmBackend$7$5 flow;
    LocalStorageImageStoreKvmBackend$7$5$1(LocalStorageImageStoreKvmBackend$7$5 outer, AsyncBackup tracker, AsyncBackup[] chain, FlowTrigger trigger) {
        super(tracker, chain);
        this.flow = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final FlowTrigger trigger;

    // woven advice: thread context, then async backup, then the single-call guard
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend$7$5$1$AjcClosure3(new Object[]{this}));
    }

    static final void success_aroundBody0(LocalStorageImageStoreKvmBackend$7$5$1 target) {
        // Cleared before next(), so later readers see null once the file is gone.
        target.flow.owner.encryptedTemplateInstallPath = null;
        target.trigger.next();
    }
    static final void success_aroundBody2(LocalStorageImageStoreKvmBackend$7$5$1 completion) {
        // Uses the no-argument variant of the single-call advice, to match success().
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend$7$5$1$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(LocalStorageImageStoreKvmBackend$7$5$1 target, ErrorCode errorCode) {
        // Logged while the path is still set, because only the success body clears it.
        LocalStorageImageStoreKvmBackend.logger.warn(String.format("failed to delete encrypted temporary template[%s], %s", target.flow.owner.encryptedTemplateInstallPath, errorCode));
        // Calls next() rather than fail(), so a deletion failure is tolerated and the chain
        // carries on.
        target.trigger.next();
    }
    static final void fail_aroundBody6(LocalStorageImageStoreKvmBackend$7$5$1 completion, ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend$7$5$1$AjcClosure5(new Object[]{completion, code}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend$7$5$1$AjcClosure7(new Object[]{this, errorCode}));
    }
}
