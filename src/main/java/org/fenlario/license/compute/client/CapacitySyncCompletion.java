/*
 * Publishes the result of a license capacity sync as an APISyncLicenseCapacityEvent on the
 * manager's bus. On failure the error code is set on that event before it is published. success
 * and fail build a chain of three steps: the AsyncBackupAspect around advice gets a guard closure,
 * and the guard closure calls guardSuccess or guardFailure. Those in turn give a
 * CompletionSingleCallAspect around advice a publish closure, and only that innermost closure
 * reaches publishSuccess or publishFailure. The event is the instance passed to the constructor,
 * so the success and failure paths share and mutate one object.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.api.server.APISyncLicenseCapacityEvent;

class CapacitySyncCompletion extends Completion {
    private final APISyncLicenseCapacityEvent event;
    final LicenseClientManager manager;

    CapacitySyncCompletion(LicenseClientManager manager, AsyncBackup asyncBackup, AsyncBackup[] backups, APISyncLicenseCapacityEvent event) {
        super(asyncBackup, backups);
        this.manager = manager;
        this.event = event;
        // The constructor's last step hands the new instance to HasThreadContextAspect's after
        // advice, once both manager and event have been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context is restored first, then the async backup and single call advices wrap the callback
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CapacitySyncCompletionSuccessGuardClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CapacitySyncCompletionFailGuardClosure(new Object[]{this, errorCode}));
    }

    /**
     * Runs as the body of the AsyncBackupAspect around advice. It wraps the actual publish in the
     * single-call advice, so the publish runs only if that advice proceeds.
     */
    static void guardSuccess(CapacitySyncCompletion completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new CapacitySyncCompletionSuccessPublishClosure(new Object[]{completion}));
    }

    /**
     * Publishes the event exactly as the caller built it; the success path adds nothing to it.
     */
    static void publishSuccess(CapacitySyncCompletion completion) {
        completion.manager.bus.publish(completion.event);
    }

    static void guardFailure(CapacitySyncCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new CapacitySyncCompletionFailPublishClosure(new Object[]{completion, errorCode}));
    }

    /**
     * The error is written onto the shared event before it is published. Subscribers therefore get
     * the same event type as on success, told apart only by its error.
     */
    static void publishFailure(CapacitySyncCompletion completion, ErrorCode errorCode) {
        completion.event.setError(errorCode);
        completion.manager.bus.publish(completion.event);
    }
}
