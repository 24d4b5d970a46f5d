/*
 * Adapts the APIUnregisterLicenseRequestedApplicationEvent reply to a caller's value-less
 * Completion. A reply whose isSuccess() is false fails the completion with the reply's getError().
 * A successful reply only triggers success(), and the reply object goes no further. A direct fail
 * forwards its error code unchanged. Each entry point runs SetThreadContextAspect before advice,
 * then AsyncBackupAspect around advice over a static body that adds CompletionSingleCallAspect
 * around advice over the innermost body, with AjcClosure3 and AjcClosure1 on the success path and
 * AjcClosure7 and AjcClosure5 on the fail path.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.api.server.APIUnregisterLicenseRequestedApplicationEvent;

class LicenseClientCtl$5 extends ReturnValueCompletion<APIUnregisterLicenseRequestedApplicationEvent> {
    // synthetic field
    private final  Completion val$completion;
    // synthetic field
    final  LicenseClientCtl this$0;

    LicenseClientCtl$5(LicenseClientCtl licenseClientCtl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, Completion completion) {
        super(asyncBackup, asyncBackupArray);
        this.this$0 = licenseClientCtl;
        this.val$completion = completion;
        // Called after the fields are set, so the HasThreadContextAspect advice sees a completed
        // object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(APIUnregisterLicenseRequestedApplicationEvent returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // this and returnValue are captured in the closure's state array; whether and when the
        // body runs is decided inside the advice.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new LicenseClientCtl$5$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new LicenseClientCtl$5$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(LicenseClientCtl$5 self, APIUnregisterLicenseRequestedApplicationEvent returnValue) {
        // Only isSuccess() and, on failure, getError() are read from the reply; return stops a
        // failed reply from also calling success().
        if (!returnValue.isSuccess()) {
            self.val$completion.fail(returnValue.getError());
            return;
        }
        self.val$completion.success();
    }

    static final void success_aroundBody2(LicenseClientCtl$5 self, APIUnregisterLicenseRequestedApplicationEvent returnValue) {
        // Entered from AjcClosure3; success_aroundBody0 is reached only through AjcClosure1 if the
        // CompletionSingleCallAspect advice proceeds.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new LicenseClientCtl$5$AjcClosure1(new Object[]{self, returnValue}));
    }

    static final void fail_aroundBody4(LicenseClientCtl$5 self, ErrorCode errorCode) {
        // The error code goes on exactly as received, with no mapping at this layer.
        self.val$completion.fail(errorCode);
    }

    static final void fail_aroundBody6(LicenseClientCtl$5 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new LicenseClientCtl$5$AjcClosure5(new Object[]{self, errorCode}));
    }
}
