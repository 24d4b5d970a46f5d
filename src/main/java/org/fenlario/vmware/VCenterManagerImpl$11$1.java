/*
 * Completion for a vCenter deletion task that reports the outcome and releases the task chain.
 * success and fail each pass through two layers of around advice. The AsyncBackupAspect advice
 * proceeds into success_aroundBody2 or fail_aroundBody6, which wrap the real body in
 * CompletionSingleCallAspect advice before success_aroundBody0 or fail_aroundBody4 runs. Both real
 * bodies send a deletion event for the message's vCenter uuid, publish the APIDeleteVCenterEvent
 * on the owner's bus and call chain.next(); fail records the error on the event first.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class VCenterManagerImpl$11$1 extends Completion {
    VCenterManagerImpl$11$1(VCenterManagerImpl$11 outer, AsyncBackup backup, final AsyncBackup[] backups, APIDeleteVCenterMsg msg, APIDeleteVCenterEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        this.evt = event;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // AjcClosure3 leads to success_aroundBody2 rather than straight to the body, so the
        // single-call layer sits inside the backup layer.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VCenterManagerImpl$11$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // AjcClosure7 is chosen for the same layering; its state holds the error at index 1, which
        // fail_aroundBody6 receives.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VCenterManagerImpl$11$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(VCenterManagerImpl$11$1 completion) {
        completion.outer.impl.sendVCenterDeletionEvent(completion.msg.getVCenterUuid());
        completion.outer.impl.bus.publish(completion.evt);
        // chain.next() comes last, after the reply has been published.
        completion.chain.next();
    }

    static final void success_aroundBody2(VCenterManagerImpl$11$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new VCenterManagerImpl$11$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(VCenterManagerImpl$11$1 completion, ErrorCode errorCode) {
        // The error is set before publishing so the published event carries it.
        completion.evt.setError(errorCode);
        // The deletion event is sent on failure as well, so it goes out for this vCenter whatever
        // the result.
        completion.outer.impl.sendVCenterDeletionEvent(completion.msg.getVCenterUuid());
        completion.outer.impl.bus.publish(completion.evt);
        completion.chain.next();
    }

    static final void fail_aroundBody6(VCenterManagerImpl$11$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new VCenterManagerImpl$11$1$AjcClosure5(args));
    }


    final VCenterManagerImpl$11 outer;
    private final APIDeleteVCenterMsg msg;
    private final APIDeleteVCenterEvent evt;
    private final SyncTaskChain chain;
}
