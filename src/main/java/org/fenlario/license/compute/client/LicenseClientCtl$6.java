/*
 * Adapts the APIRequestLicenseCapacityEvent reply to the caller's ReturnValueCompletion. A reply
 * with isSuccess() false is turned into fail(getError()), a successful reply is handed on whole as
 * the success value, and a direct fail forwards its error code. success and fail each run
 * SetThreadContextAspect before advice, then AsyncBackupAspect around advice over a static body,
 * which in turn applies CompletionSingleCallAspect around advice over the innermost forwarding
 * body. AjcClosure3 and AjcClosure1 link these layers on the success path, and AjcClosure7 and
 * AjcClosure5 on the fail path.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.api.server.APIRequestLicenseCapacityEvent;

class LicenseClientCtl$6 extends ReturnValueCompletion<APIRequestLicenseCapacityEvent> {
    // synthetic field
    private final  ReturnValueCompletion val$completion;
    // synthetic field
    final  LicenseClientCtl this$0;

    LicenseClientCtl$6(LicenseClientCtl licenseClientCtl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, ReturnValueCompletion returnValueCompletion) {
        super(asyncBackup, asyncBackupArray);
        this.this$0 = licenseClientCtl;
        this.val$completion = returnValueCompletion;
        // Follows the field assignments so the HasThreadContextAspect advice sees the completion
        // already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(APIRequestLicenseCapacityEvent returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The reply is stored with this in the closure state, so the advice can run the body later
        // or on another thread without a fresh argument.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new LicenseClientCtl$6$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new LicenseClientCtl$6$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(LicenseClientCtl$6 self, APIRequestLicenseCapacityEvent returnValue) {
        // Example: a reply with isSuccess() false and getError() E leads to val$completion.fail(E)
        // and a return, so success is skipped; a reply with isSuccess() true is passed as is to
        // success.
        if (!returnValue.isSuccess()) {
            self.val$completion.fail(returnValue.getError());
            return;
        }
        self.val$completion.success(returnValue);
    }

    static final void success_aroundBody2(LicenseClientCtl$6 self, APIRequestLicenseCapacityEvent returnValue) {
        // Entered from AjcClosure3; reaches success_aroundBody0 only through AjcClosure1 if this
        // advice proceeds.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new LicenseClientCtl$6$AjcClosure1(new Object[]{self, returnValue}));
    }

    static final void fail_aroundBody4(LicenseClientCtl$6 self, ErrorCode errorCode) {
        // Forwards the error code exactly as received.
        self.val$completion.fail(errorCode);
    }

    static final void fail_aroundBody6(LicenseClientCtl$6 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new LicenseClientCtl$6$AjcClosure5(new Object[]{self, errorCode}));
    }
}
