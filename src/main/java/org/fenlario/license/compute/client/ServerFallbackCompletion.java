/*
 * Completion that reports a server fallback step to a FlowTrigger and publishes no event. The
 * callbacks go through the same chain as the other completions here: the AsyncBackupAspect around
 * advice, then the guard closure, then the CompletionSingleCallAspect around advice, then the
 * publish closure. At the end of that chain, success calls trigger.next and failure hands the
 * error code to trigger.fail. Outside code such as SyncCapacityCompletion and
 * FallbackTriggerCompletion keeps a reference to an instance of this class.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ServerFallbackCompletion extends Completion {
    final LicenseClientManager manager;

    private final FlowTrigger trigger;

    ServerFallbackCompletion(LicenseClientManager manager, AsyncBackup asyncBackup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(asyncBackup, backups);
        this.manager = manager;
        this.trigger = trigger;
        // The after advice receives the instance only once manager and trigger are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context is restored first, then the async backup and single call advices wrap the callback
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ServerFallbackCompletionSuccessGuardClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ServerFallbackCompletionFailGuardClosure(new Object[]{this, errorCode}));
    }

    static void guardSuccess(ServerFallbackCompletion completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new ServerFallbackCompletionSuccessPublishClosure(new Object[]{completion}));
    }

    /**
     * Advances the flow to its next step.
     */
    static void publishSuccess(ServerFallbackCompletion completion) {
        completion.trigger.next();
    }

    static void guardFailure(ServerFallbackCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new ServerFallbackCompletionFailPublishClosure(new Object[]{completion, errorCode}));
    }

    /**
     * Unlike FallbackTriggerCompletion, which calls next on failure too, this passes the error to
     * trigger.fail, so the flow is told about the failure instead of being advanced.
     */
    static void publishFailure(ServerFallbackCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }
}
