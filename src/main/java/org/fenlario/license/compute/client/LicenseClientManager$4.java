/*
 * Completion callback that reports the outcome of an unregister request by publishing an
 * APIUnregisterLicenseServerEvent on the manager's bus. Both success() and fail() first run a
 * SetThreadContextAspect before-advice, then hand a closure to an AsyncBackupAspect around-advice.
 * That closure calls success_aroundBody2 or fail_aroundBody6, which wrap the real body in a
 * CompletionSingleCallAspect around-advice whose closure reaches success_aroundBody0 or
 * fail_aroundBody4. The event is published on both outcomes, so listeners hear about failures too,
 * with the error attached.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.license.api.server.APIUnregisterLicenseServerEvent;

class LicenseClientManager$4 extends Completion {
    /**
     * Package-visible so the static body methods can reach the bus through it.
     */
    final LicenseClientManager manager;
    /**
     * The one event instance published on either outcome; the failure body changes it by setting
     * the error before publishing.
     */
    private final APIUnregisterLicenseServerEvent event;

    LicenseClientManager$4(LicenseClientManager manager, AsyncBackup backup, AsyncBackup[] backups, APIUnregisterLicenseServerEvent event) {
        super(backup, backups);
        this.manager = manager;
        this.event = event;
        // HasThreadContextAspect's after-advice runs only once both fields have been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the async-backup and single-call aspects
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new LicenseClientManager$4$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new LicenseClientManager$4$AjcClosure7(args));
    }

    /**
     * Innermost success body, reached when both around-advices proceed; it publishes the event
     * unchanged.
     */
    static final void success_aroundBody0(LicenseClientManager$4 completion) {
        completion.manager.bus.publish(completion.event);
    }

    static final void success_aroundBody2(LicenseClientManager$4 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new LicenseClientManager$4$AjcClosure1(args));
    }

    /**
     * setError has to come before publish so that subscribers receive the event with the error
     * code already on it.
     */
    static final void fail_aroundBody4(LicenseClientManager$4 completion, ErrorCode errorCode) {
        completion.event.setError(errorCode);
        completion.manager.bus.publish(completion.event);
    }

    static final void fail_aroundBody6(LicenseClientManager$4 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new LicenseClientManager$4$AjcClosure5(args));
    }
}
