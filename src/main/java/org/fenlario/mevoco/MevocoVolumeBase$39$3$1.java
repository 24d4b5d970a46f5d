/*
 * Per-item completion used with a WhileCompletion. success calls done on it, while fail appends
 * the error to an ErrorCodeList and calls allDone. Each public method first runs a thread-context
 * before-advice. It then runs an async-backup around-advice whose closure calls a second static
 * body, and that body wraps the real work in a single-call around-advice. The order is therefore
 * thread context, async backup, single call, then the body.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoVolumeBase$39$3$1 extends Completion {
    private final WhileCompletion completion;
    /**
     * Collects causes: fail only appends to it and never clears it, so earlier errors stay in the
     * list.
     */
    private final ErrorCodeList errList;
    final MevocoVolumeBase$39$3 this$1;

    MevocoVolumeBase$39$3$1(MevocoVolumeBase$39$3 outer, AsyncBackup arg0, AsyncBackup[] argothers, WhileCompletion whileCompletion, ErrorCodeList errorCodeList) {
        super(arg0, argothers);
        this.this$1 = outer;
        this.completion = whileCompletion;
        this.errList = errorCodeList;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // success and fail pass through the thread-context, async-backup and single-call aspects
    @Override // org.fenlario.header.core.Completion
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new MevocoVolumeBase$39$3$1$AjcClosure3(args));
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new MevocoVolumeBase$39$3$1$AjcClosure7(args));
    }

    /**
     * Innermost success body, reached through AjcClosure1 from success_aroundBody2.
     */
    static final void success_aroundBody0(MevocoVolumeBase$39$3$1 self) {
        self.completion.done();
    }

    /**
     * Middle step of success: wraps success_aroundBody0 in the single-call aspect.
     */
    static final void success_aroundBody2(MevocoVolumeBase$39$3$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new MevocoVolumeBase$39$3$1$AjcClosure1(args));
    }

    /**
     * Innermost fail body: the error is recorded first, so the cause is already in the list when
     * allDone is called.
     */
    static final void fail_aroundBody4(MevocoVolumeBase$39$3$1 self, ErrorCode errorCode) {
        self.errList.getCauses().add(errorCode);
        self.completion.allDone();
    }

    /**
     * Middle step of fail: wraps fail_aroundBody4 in the single-call aspect and passes the error
     * code along in the closure state.
     */
    static final void fail_aroundBody6(MevocoVolumeBase$39$3$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new MevocoVolumeBase$39$3$1$AjcClosure5(args));
    }
}
