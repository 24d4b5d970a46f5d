/*
 * Handles the reply to a license capacity query: it stores the reply on the shared sync context
 * and then advances or fails the flow trigger. Each public callback first sets the thread context
 * and then enters AsyncBackupAspect advice. On the fail path, that advice runs AjcClosure7, which
 * calls fail_aroundBody6; that method wraps AjcClosure5 in CompletionSingleCallAspect advice, and
 * the closure finally reaches fail_aroundBody4. A reply that arrives but reports an error fails
 * the trigger with a license error. A failure delivered through fail also marks the client
 * disconnected.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.LicenseErrors;
import org.fenlario.license.api.server.APIGetLicenseAuthorizedCapacityReply;

// success and fail pass through AsyncBackupAspect, then CompletionSingleCallAspect, before the body runs
class NormalLicenseAuthorizedNode$2 extends ReturnValueCompletion<APIGetLicenseAuthorizedCapacityReply> {
    final NormalLicenseAuthorizedNode outer;
    /**
     * Shared with the rest of the capacity-sync flow: this callback writes capacityReply into it
     * and reads server from it for error details.
     */
    private final NormalLicenseAuthorizedNode.ClientSyncCapacityContext val$ctx;
    private final FlowTrigger val$trigger;

    NormalLicenseAuthorizedNode$2(NormalLicenseAuthorizedNode outer_, AsyncBackup backup, AsyncBackup[] backups, NormalLicenseAuthorizedNode.ClientSyncCapacityContext ctx, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer_;
        this.val$ctx = ctx;
        this.val$trigger = trigger;
        // The after-advice runs last in the constructor, after all three fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(APIGetLicenseAuthorizedCapacityReply returnValue) {
        // The thread context is set before the around advice starts, so the closure chain and the
        // body run under it.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new NormalLicenseAuthorizedNode$2$AjcClosure3(new Object[] { this, returnValue }));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new NormalLicenseAuthorizedNode$2$AjcClosure7(new Object[] { this, errorCode }));
    }

    final static void success_aroundBody0(NormalLicenseAuthorizedNode$2 ajc$this, APIGetLicenseAuthorizedCapacityReply returnValue) {
        // The reply is stored before its success flag is checked, so later steps can see a reply
        // even when it reports an error.
        ajc$this.val$ctx.capacityReply = returnValue;
        if (returnValue.isSuccess()) {
            ajc$this.val$trigger.next();
        } else {
            // The server's error becomes the cause and is also formatted into the message, and the
            // context server's uuid is attached under the opaque key server.node.uuid.
            ajc$this.val$trigger.fail(Platform.err(LicenseErrors.API_TO_SERVER_ERROR, "failed to fetch capacity from server: %s", new Object[] { returnValue.getError() }).withOpaque("server.node.uuid", ajc$this.val$ctx.server.getUuid()).withCause(returnValue.getError()));
        }
    }

    final static void success_aroundBody2(NormalLicenseAuthorizedNode$2 ajc$this, APIGetLicenseAuthorizedCapacityReply returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new NormalLicenseAuthorizedNode$2$AjcClosure1(new Object[] { ajc$this, returnValue }));
    }

    final static void fail_aroundBody4(NormalLicenseAuthorizedNode$2 ajc$this, ErrorCode errorCode) {
        // The outer node marks the context disconnected before the trigger fails, so that state is
        // updated before the flow learns of the failure.
        ajc$this.outer.markDisconnected(ajc$this.val$ctx);
        ajc$this.val$trigger.fail(errorCode);
    }

    final static void fail_aroundBody6(NormalLicenseAuthorizedNode$2 ajc$this, ErrorCode errorCode) {
        // Together with AjcClosure5, this places single-call advice between the backup advice and
        // the fail body in fail_aroundBody4.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new NormalLicenseAuthorizedNode$2$AjcClosure5(new Object[] { ajc$this, errorCode }));
    }
}
