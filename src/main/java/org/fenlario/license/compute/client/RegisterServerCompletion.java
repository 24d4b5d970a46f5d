/*
 * Completion for registering a license server; it receives a RegisterServerResult and reports it
 * as an APIRegisterLicenseServerEvent on the manager's bus. The callbacks go through the same
 * three-step chain as the other completions here: the AsyncBackupAspect around advice, then the
 * guard closure, then the CompletionSingleCallAspect around advice, then the publish closure. Only
 * the innermost publishSuccess or publishFailure touches the event. On success the client and
 * server nodes from the result are converted to inventories and placed on the event; on failure
 * the error is set instead.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.api.server.APIRegisterLicenseServerEvent;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeInventory;

class RegisterServerCompletion extends ReturnValueCompletion<LicenseAuthorizedNodeFactory.RegisterServerResult> {
    private final APIRegisterLicenseServerEvent event;
    final LicenseClientManager manager;

    RegisterServerCompletion(LicenseClientManager manager, AsyncBackup asyncBackup, AsyncBackup[] backups, APIRegisterLicenseServerEvent event) {
        super(asyncBackup, backups);
        this.manager = manager;
        this.event = event;
        // Registers the instance with HasThreadContextAspect's after advice, once manager and
        // event are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context is restored first, then the async backup and single call advices wrap the callback
    @Override
    public void success(LicenseAuthorizedNodeFactory.RegisterServerResult result) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new RegisterServerCompletionSuccessGuardClosure(new Object[]{this, result}));
    }

    @Override
    public void fail(ErrorCode error) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new RegisterServerCompletionFailGuardClosure(new Object[]{this, error}));
    }

    /**
     * Carries result through to the single-call advice inside a new closure array, next to the
     * completion, so the result is still at hand when the publish step runs.
     */
    static void guardSuccess(RegisterServerCompletion completion, LicenseAuthorizedNodeFactory.RegisterServerResult result) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new RegisterServerCompletionSuccessPublishClosure(new Object[]{completion, result}));
    }

    /**
     * Each side of the result is copied onto the event only when it is present. For example, a
     * result with client set and server null yields an event with just a license client; if both
     * are null, the event is published with neither.
     */
    static void publishSuccess(RegisterServerCompletion completion, LicenseAuthorizedNodeFactory.RegisterServerResult result) {
        if (result.client != null) {
            completion.event.setLicenseClient(LicenseAuthorizedNodeInventory.valueOf(result.client));
        }
        if (result.server != null) {
            completion.event.setLicenseServer(LicenseAuthorizedNodeInventory.valueOf(result.server));
        }

        completion.manager.bus.publish(completion.event);
    }

    static void guardFailure(RegisterServerCompletion completion, ErrorCode error) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new RegisterServerCompletionFailPublishClosure(new Object[]{completion, error}));
    }

    /**
     * Publishes the same event object with only the error set; the client and server fields stay
     * as the constructor caller left them.
     */
    static void publishFailure(RegisterServerCompletion completion, ErrorCode error) {
        completion.event.setError(error);
        completion.manager.bus.publish(completion.event);
    }
}
