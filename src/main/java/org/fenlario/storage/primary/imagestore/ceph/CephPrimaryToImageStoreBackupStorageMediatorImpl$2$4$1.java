/*
 * Completion for the HTTP call that downloads image bits onto Ceph primary storage. Success moves
 * the flow chain on, and failure fails it with the given error. Each outcome passes through two
 * layers of around advice before the static body touches the trigger: first the async-backup
 * aspect through one closure, then the single-call aspect through a second closure. The returned
 * value is ignored.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1 extends ReturnValueCompletion {
    final CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4 this$2;
    private final FlowTrigger val$trigger;

    /**
     * Here param and flowTrigger are the same FlowTrigger object, passed in by the download step,
     * with an empty backup array.
     */
    CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1(CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4 this$2, AsyncBackup param, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.this$2 = this$2;
        this.val$trigger = flowTrigger;
        super(param, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(Object returnValue) {
        // woven advice: thread context, async backup, then single-call guard around the body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // Closure3 leads to success_aroundBody2, which adds the single-call layer before the body
        // in success_aroundBody0 runs.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // woven advice: thread context, async backup, then single-call guard around the body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Closure7 leads to fail_aroundBody6, which adds the single-call layer before
        // fail_aroundBody4 fails the trigger.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1$AjcClosure7(args));
    }

    /**
     * Innermost success body. returnValue is not used, so only reaching success matters.
     */
    static final void success_aroundBody0(CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1 self, Object returnValue) {
        self.val$trigger.next();
    }

    /**
     * Middle layer: packs self and the value into a new argument array so the single-call aspect
     * can run Closure1 around the body.
     */
    static final void success_aroundBody2(CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1 self, Object returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1 self, ErrorCode errorCode) {
        self.val$trigger.fail(errorCode);
    }

    /**
     * Middle layer for failure, built the same way as the success path but running Closure5.
     */
    static final void fail_aroundBody6(CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new CephPrimaryToImageStoreBackupStorageMediatorImpl$2$4$1$AjcClosure5(args));
    }
}
