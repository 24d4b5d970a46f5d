/*
 * Adapts the reply to a verify-license server request (APIVerifyLicenseServerEvent) to the
 * caller's ReturnValueCompletion. A reply whose isSuccess() is false becomes a fail carrying the
 * reply's getError(). Any other reply is passed on unchanged as the success value, and a direct
 * fail is forwarded as is. success and fail each run SetThreadContextAspect before advice first,
 * then AsyncBackupAspect around advice over a static body. That body adds
 * CompletionSingleCallAspect around advice over the innermost static body, and the AjcClosure
 * classes carry each call from one layer to the next.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.api.server.APIVerifyLicenseServerEvent;

class LicenseClientCtl$4 extends ReturnValueCompletion<APIVerifyLicenseServerEvent> {
    // synthetic field
    private final  ReturnValueCompletion val$completion;
    // synthetic field
    final  LicenseClientCtl this$0;

    LicenseClientCtl$4(LicenseClientCtl licenseClientCtl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, ReturnValueCompletion returnValueCompletion) {
        super(asyncBackup, asyncBackupArray);
        this.this$0 = licenseClientCtl;
        this.val$completion = returnValueCompletion;
        // Runs after both fields are assigned, so the HasThreadContextAspect advice receives an
        // object whose completion and outer instance are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(APIVerifyLicenseServerEvent returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new LicenseClientCtl$4$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new LicenseClientCtl$4$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(LicenseClientCtl$4 self, APIVerifyLicenseServerEvent returnValue) {
        // A delivered reply can still report failure, so the flag is checked; return keeps a
        // failed reply from also reaching success.
        if (!returnValue.isSuccess()) {
            self.val$completion.fail(returnValue.getError());
            return;
        }
        self.val$completion.success(returnValue);
    }

    static final void success_aroundBody2(LicenseClientCtl$4 self, APIVerifyLicenseServerEvent returnValue) {
        // Reached through AjcClosure3 inside the AsyncBackupAspect advice; success_aroundBody0
        // runs only if this inner advice runs AjcClosure1.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new LicenseClientCtl$4$AjcClosure1(new Object[]{self, returnValue}));
    }

    static final void fail_aroundBody4(LicenseClientCtl$4 self, ErrorCode errorCode) {
        self.val$completion.fail(errorCode);
    }

    static final void fail_aroundBody6(LicenseClientCtl$4 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new LicenseClientCtl$4$AjcClosure5(new Object[]{self, errorCode}));
    }
}
