/*
 * Receives the result of one asynchronous request-capacity API call and reports it to a
 * WhileCompletion supplied by NormalLicenseAuthorizedNode. Success flows through
 * SetThreadContextAspect, then AsyncBackupAspect with AjcClosure3, then handleSuccessCall, then
 * CompletionSingleCallAspect with AjcClosure1, and finally handleSuccess. Failure takes the same
 * route through AjcClosure7, handleFailCall and AjcClosure5 to handleFail.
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
import org.fenlario.license.api.server.APIRequestLicenseCapacityEvent;
import org.fenlario.license.api.server.APIRequestLicenseCapacityMsg;

class NormalLicenseAuthorizedNode$5
extends ReturnValueCompletion<APIRequestLicenseCapacityEvent> {
    final NormalLicenseAuthorizedNode node;
    /**
     * Loop completion from the caller; this callback adds at most one error and calls done() once
     * on each handled path.
     */
    private final WhileCompletion whileCompletion;
    /**
     * The request this result answers, attached to errors under "related.message".
     */
    private final APIRequestLicenseCapacityMsg msg;

    NormalLicenseAuthorizedNode$5(NormalLicenseAuthorizedNode node, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, APIRequestLicenseCapacityMsg msg) {
        this.node = node;
        this.whileCompletion = whileCompletion;
        this.msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // actual body of success(), reached through the woven aspects
    static final void handleSuccess(NormalLicenseAuthorizedNode$5 self, APIRequestLicenseCapacityEvent event) {
        // A delivered event may still report failure, so its error is tagged with the request
        // before it is added to the loop.
        if (!event.isSuccess()) {
            self.whileCompletion.addError(event.getError().withOpaque("related.message", self.msg));
        }
        // Called on both branches, so a failed event still counts this item as finished.
        self.whileCompletion.done();
    }

    @Override
    public void success(APIRequestLicenseCapacityEvent event) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new NormalLicenseAuthorizedNode$5$AjcClosure3(new Object[]{this, event}));
    }

    // actual body of fail(), reached through the woven aspects
    static final void handleFail(NormalLicenseAuthorizedNode$5 self, ErrorCode errorCode) {
        // A call failure is tagged the same way as a failed event, so the loop's error list treats
        // both alike.
        self.whileCompletion.addError(errorCode.withOpaque("related.message", self.msg));
        self.whileCompletion.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new NormalLicenseAuthorizedNode$5$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Middle layer reached from AjcClosure3: it gives CompletionSingleCallAspect the closure that
     * leads to handleSuccess.
     */
    static final void handleSuccessCall(NormalLicenseAuthorizedNode$5 self, APIRequestLicenseCapacityEvent event) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new NormalLicenseAuthorizedNode$5$AjcClosure1(new Object[]{self, event}));
    }

    /**
     * Middle layer reached from AjcClosure7: it gives CompletionSingleCallAspect the closure that
     * leads to handleFail.
     */
    static final void handleFailCall(NormalLicenseAuthorizedNode$5 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new NormalLicenseAuthorizedNode$5$AjcClosure5(new Object[]{self, errorCode}));
    }
}
