/*
 * Completion for a request that answers with an APIRegisterLicenseRequestedApplicationEvent. On
 * success, it copies the event's app id and service public key into the
 * ClientRegisterServerContext and moves the FlowTrigger on. On failure, it fails the trigger with
 * the same error code. success(event) and fail(errorCode) each run the thread-context
 * before-advice, then the async-backup around advice, then the single-call around advice, before
 * success_aroundBody0 or fail_aroundBody4 runs.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.APIRegisterLicenseRequestedApplicationEvent;

class NormalLicenseAuthorizedNode$10 extends ReturnValueCompletion<APIRegisterLicenseRequestedApplicationEvent> {
    final NormalLicenseAuthorizedNode node;
    /**
     * Context written by the success body; any code holding the same object sees the new values
     * once trigger.next() runs.
     */
    private final NormalLicenseAuthorizedNode.ClientRegisterServerContext context;
    /**
     * Each outcome body calls exactly one of next() or fail() on this trigger.
     */
    private final FlowTrigger trigger;

    NormalLicenseAuthorizedNode$10(NormalLicenseAuthorizedNode outer, AsyncBackup backup, AsyncBackup[] backups, NormalLicenseAuthorizedNode.ClientRegisterServerContext context, FlowTrigger trigger) {
        node = outer;
        this.context = context;
        this.trigger = trigger;
        super(backup, backups);
        // Runs after the superclass constructor and the field assignments, so the after-advice
        // sees a completion with its fields set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(APIRegisterLicenseRequestedApplicationEvent event) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = event;
        // Closure 3 forwards to success_aroundBody2; the event travels in slot 1 of args.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new NormalLicenseAuthorizedNode$10$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Closure 7 forwards to fail_aroundBody6 with the error code taken from slot 1 of args.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new NormalLicenseAuthorizedNode$10$AjcClosure7(args));
    }

    static final void success_aroundBody0(NormalLicenseAuthorizedNode$10 callback, APIRegisterLicenseRequestedApplicationEvent event) {
        // Both context fields are set before trigger.next(), so whatever the flow runs next can
        // read them. Calling next() first would let that step see a context without the app id and
        // key.
        callback.context.clientAppId = event.getAppId();
        callback.context.serverPubKey = event.getServicePubKey();
        callback.trigger.next();
    }

    // runs the success body under the single-call advice
    static final void success_aroundBody2(NormalLicenseAuthorizedNode$10 callback, APIRegisterLicenseRequestedApplicationEvent event) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = event;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback,
                new NormalLicenseAuthorizedNode$10$AjcClosure1(args));
    }

    static final void fail_aroundBody4(NormalLicenseAuthorizedNode$10 callback, ErrorCode errorCode) {
        // The error code goes to the flow unchanged, and the context is left as it was.
        callback.trigger.fail(errorCode);
    }

    // runs the fail body under the single-call advice
    static final void fail_aroundBody6(NormalLicenseAuthorizedNode$10 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback,
                new NormalLicenseAuthorizedNode$10$AjcClosure5(args));
    }

}
