/*
 * Receives the response to committing a volume snapshot as an image, then advances or fails the
 * enclosing workflow step. Both success and fail first set thread context, then pass through an
 * async-backup around advice. That advice's closure calls a guarded body, which wraps a second
 * closure in the single-call advice, and that second closure reaches the plain body. The plain
 * success body stores the response on the shared owner for later steps and calls next. The plain
 * failure body fails the trigger with the given code.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SMPImageStoreKvmBackend$4$2$1 extends ReturnValueCompletion<SMPImageStoreKvmBackend.CommitVolumeAsImageRsp> {
    final SMPImageStoreKvmBackend$4$2 flow;
    /**
     * The workflow trigger that both outcome paths report to; the step stays pending until one of
     * them calls next or fail.
     */
    private final FlowTrigger trigger;

    SMPImageStoreKvmBackend$4$2$1(SMPImageStoreKvmBackend$4$2 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.flow = flow;
        this.trigger = trigger;
        super(backup, backups);
        // This is the last constructor statement, so the thread-context advice receives the object
        // only after both fields and the superclass state are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SMPImageStoreKvmBackend.CommitVolumeAsImageRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion and slot 1 the response; the closure built from this array
        // later reads the response back from slot 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SMPImageStoreKvmBackend$4$2$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SMPImageStoreKvmBackend$4$2$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(SMPImageStoreKvmBackend$4$2$1 self, SMPImageStoreKvmBackend.CommitVolumeAsImageRsp rsp) {
        // The done handler later reads size and actual size from this field, so it must be stored
        // before next lets the chain continue.
        self.flow.owner.cvRsp = rsp;
        self.trigger.next();
    }

    // the completion is guarded so that it is only called once
    static final void success_aroundBody2(SMPImageStoreKvmBackend$4$2$1 self, SMPImageStoreKvmBackend.CommitVolumeAsImageRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SMPImageStoreKvmBackend$4$2$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SMPImageStoreKvmBackend$4$2$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(SMPImageStoreKvmBackend$4$2$1 self, ErrorCode errorCode) {
        // The closure passed here ends in fail_aroundBody4, so the trigger fails only if the
        // single-call advice lets the call through.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SMPImageStoreKvmBackend$4$2$1$AjcClosure5(args));
    }
}
