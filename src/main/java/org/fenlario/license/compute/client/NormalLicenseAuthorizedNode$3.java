/*
 * Receives the result of one asynchronous withdraw-capacity API call and reports it to a
 * WhileCompletion supplied by NormalLicenseAuthorizedNode. success() and fail() first run
 * SetThreadContextAspect's before advice, then give AsyncBackupAspect's around advice a closure
 * holding this instance and the argument. From there handleSuccessCall or handleFailCall gives
 * CompletionSingleCallAspect a second closure, and handleSuccess or handleFail does the work.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationEvent;
import org.fenlario.license.api.server.APIWithdrawLicenseCapacityApplicationMsg;

class NormalLicenseAuthorizedNode$3
extends ReturnValueCompletion<APIWithdrawLicenseCapacityApplicationEvent> {
    final NormalLicenseAuthorizedNode node;
    /**
     * Loop completion from the caller; this callback adds at most one error to it and calls done()
     * once on each handled path.
     */
    private final WhileCompletion whileCompletion;
    /**
     * The request this result answers, attached to any error so the error can be traced back to
     * it.
     */
    private final APIWithdrawLicenseCapacityApplicationMsg msg;

    NormalLicenseAuthorizedNode$3(NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, APIWithdrawLicenseCapacityApplicationMsg msg) {
        this.node = node;
        this.whileCompletion = whileCompletion;
        this.msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // actual body of success(), reached through the woven aspects
    static final void handleSuccess(NormalLicenseAuthorizedNode$3 self, APIWithdrawLicenseCapacityApplicationEvent event) {
        // An event delivered through success() can still carry a failure, so its error is tagged
        // with the request under the opaque key "related.message" before it is recorded.
        if (!event.isSuccess()) {
            self.whileCompletion.addError(event.getError().withOpaque("related.message", self.msg));
        }
        // Called whether or not an error was added, so the loop learns this item finished in
        // either case.
        self.whileCompletion.done();
    }

    @Override
    public void success(APIWithdrawLicenseCapacityApplicationEvent event) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new NormalLicenseAuthorizedNode$3$AjcClosure3(new Object[]{this, event}));
    }

    static final void handleSuccessCall(NormalLicenseAuthorizedNode$3 self, APIWithdrawLicenseCapacityApplicationEvent event) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new NormalLicenseAuthorizedNode$3$AjcClosure1(new Object[]{self, event}));
    }

    // actual body of fail(), reached through the woven aspects
    static final void handleFail(NormalLicenseAuthorizedNode$3 self, ErrorCode errorCode) {
        // A call failure gets the same "related.message" tag as a failed event, so both kinds of
        // error look alike in the loop's error list.
        self.whileCompletion.addError(errorCode.withOpaque("related.message", self.msg));
        self.whileCompletion.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new NormalLicenseAuthorizedNode$3$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void handleFailCall(NormalLicenseAuthorizedNode$3 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new NormalLicenseAuthorizedNode$3$AjcClosure5(new Object[]{self, errorCode}));
    }
}
