/*
 * Completion for a KVM call whose response decodes as GetVolumeSizeRsp. On success it copies size
 * and actual size into the prepared SyncVolumeSizeOnPrimaryStorageReply and passes that reply to
 * the caller's completion. On failure it forwards the error unchanged. Each callback first sets
 * the thread context, then passes through two nested around-advices, AsyncBackup and then
 * CompletionSingleCall, each entered through its own closure, before the aroundBody method with
 * the real logic runs.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.kvm.KvmResponseWrapper;

class ZsesKvmBackend$3 extends ReturnValueCompletion<KvmResponseWrapper> {
    final /* synthetic */ ZsesKvmBackend this$0;
    private final /* synthetic */ SyncVolumeSizeOnPrimaryStorageReply val$reply;
    private final /* synthetic */ ReturnValueCompletion val$completion;

    /**
     * The AsyncBackup argument and array go to the superclass; reply is filled later, and
     * completion is the caller's, which receives the outcome.
     */
    ZsesKvmBackend$3( ZsesKvmBackend zsesKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, SyncVolumeSizeOnPrimaryStorageReply syncVolumeSizeOnPrimaryStorageReply, ReturnValueCompletion returnValueCompletion) {
        super(asyncBackup, asyncBackupArray);
        this.this$0 = zsesKvmBackend;
        this.val$reply = syncVolumeSizeOnPrimaryStorageReply;
        this.val$completion = returnValueCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2( this);
    }

    @Override
    public void success(KvmResponseWrapper returnValue) {
        // The before-advice runs ahead of the advice chain on the next line, so the body runs with
        // the thread context set.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d( this);
        // AsyncBackup aspect -> CompletionSingleCall aspect -> success_aroundBody0
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57( this, new ZsesKvmBackend$3$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36( this);
        // AsyncBackup aspect -> CompletionSingleCall aspect -> fail_aroundBody4
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c( this, new ZsesKvmBackend$3$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Worked case: a response with size 10 and actualSize 4 leads to setActualSize(4) and
     * setSize(10) on the reply, which is then handed on; the values are not checked.
     */
    static final void success_aroundBody0(ZsesKvmBackend$3 self, KvmResponseWrapper returnValue) {
        // getResponse decodes the wrapped response as GetVolumeSizeRsp; its fields are read
        // directly.
        ZsesKvmBackend.GetVolumeSizeRsp rsp = (ZsesKvmBackend.GetVolumeSizeRsp) returnValue.getResponse(ZsesKvmBackend.GetVolumeSizeRsp.class);
        self.val$reply.setActualSize(rsp.actualSize);
        self.val$reply.setSize(rsp.size);
        self.val$completion.success(self.val$reply);
    }

    /**
     * Bridge between the two advices; the closure built here runs success_aroundBody0.
     */
    static final void success_aroundBody2(ZsesKvmBackend$3 self, KvmResponseWrapper returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1( self, new ZsesKvmBackend$3$AjcClosure1(new Object[]{self, returnValue}));
    }

    /**
     * The error is passed on as is, with no added context.
     */
    static final void fail_aroundBody4(ZsesKvmBackend$3 self, ErrorCode errorCode) {
        self.val$completion.fail(errorCode);
    }

    /**
     * Bridge between the two advices; the closure built here runs fail_aroundBody4.
     */
    static final void fail_aroundBody6(ZsesKvmBackend$3 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c( self, new ZsesKvmBackend$3$AjcClosure5(new Object[]{self, errorCode}));
    }
}
