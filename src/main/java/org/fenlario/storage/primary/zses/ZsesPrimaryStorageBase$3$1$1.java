/*
 * Handles one host's image download answer inside a flow step. On success it records the install
 * path in the shared result and advances the flow trigger; on failure it fails the trigger with
 * the error. success and fail each run SetThreadContextAspect before advice and then
 * AsyncBackupAspect around advice, through AjcClosure3 and AjcClosure7. Those closures lead to
 * success_aroundBody2 and fail_aroundBody6, which reach the innermost bodies under
 * CompletionSingleCallAspect around advice through AjcClosure1 and AjcClosure5.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ZsesPrimaryStorageBase$3$1$1 extends ReturnValueCompletion<String> {
    final ZsesPrimaryStorageBase$3$1 flow;
    /**
     * Result holder given to this step; this callback writes only its installPath.
     */
    private final ZsesPrimaryStorageBase$1Ret ret;
    /**
     * Trigger of the running download-to-host step; each answer calls exactly one of next or fail
     * on it.
     */
    private final FlowTrigger trigger;

    ZsesPrimaryStorageBase$3$1$1(ZsesPrimaryStorageBase$3$1 flow, AsyncBackup tk, AsyncBackup[] __tks, ZsesPrimaryStorageBase$1Ret ret, FlowTrigger trigger) {
        super(tk, __tks);
        this.flow = flow;
        this.ret = ret;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 carries this callback and slot 1 the install path, which the closures read back
        // from state slot 1.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesPrimaryStorageBase$3$1$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesPrimaryStorageBase$3$1$1$AjcClosure7(os));
    }

    // innermost success body, reached through the advice chain
    static final void success_aroundBody0(ZsesPrimaryStorageBase$3$1$1 self, String returnValue) {
        // Plain assignment, so a later success written to the same holder replaces this path.
        self.ret.installPath = returnValue;
        self.trigger.next();
    }

    static final void success_aroundBody2(ZsesPrimaryStorageBase$3$1$1 self, String s) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = s;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new ZsesPrimaryStorageBase$3$1$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(ZsesPrimaryStorageBase$3$1$1 self, ErrorCode errorCode) {
        // Ends this host's step with the error instead of advancing it.
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(ZsesPrimaryStorageBase$3$1$1 self, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new ZsesPrimaryStorageBase$3$1$1$AjcClosure5(os));
    }
}
