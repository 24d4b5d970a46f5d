/*
 * Carries on after a reconnect started by PingCallback. On success it sets the storage status to
 * Connected and leaves a ReloadCompletion to finish the waiting Completion. On failure it passes
 * the error straight to that Completion. Each public method goes through two closures: the outer
 * one runs under AsyncBackupAspect and calls a body that enters CompletionSingleCallAspect, and
 * that aspect's closure runs the real work in success_aroundBody0 or fail_aroundBody4.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.BackupStorageStatus;

class ReconnectCompletion extends Completion {
    /**
     * Used only to reach ping.storage, both here and from ReloadCompletion through its reconnect
     * field.
     */
    final PingCallback ping;
    private final Completion completion;

    // Woven advice chain: thread context, async backup, then single-call guard around the body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // One slot, since success takes no argument besides this.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ReconnectCompletionAjcClosure3(args));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ReconnectCompletionAjcClosure7(args));
    }

    static final void success_aroundBody0(ReconnectCompletion instance) {
        // The waiting completion is both the ReloadCompletion's only async backup and its target.
        // It is not resolved here, only after the status change and the reload.
        instance.ping.storage.changeStatus(BackupStorageStatus.Connected, new ReloadCompletion(instance, new AsyncBackup[] { instance.completion }, instance.completion));
    }

    /**
     * Second layer for success: wraps success_aroundBody0 in the single-call advice.
     */
    static final void success_aroundBody2(ReconnectCompletion instance) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = instance;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(instance,
                new ReconnectCompletionAjcClosure1(args));
    }

    /**
     * A failed reconnect is not retried; the error goes straight to the waiting completion.
     */
    static final void fail_aroundBody4(ReconnectCompletion instance, ErrorCode errorCode) {
        instance.completion.fail(errorCode);
    }

    /**
     * Second layer for fail: wraps fail_aroundBody4 in the single-call advice, with the error in
     * slot 1.
     */
    static final void fail_aroundBody6(ReconnectCompletion instance, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = instance;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(instance,
                new ReconnectCompletionAjcClosure5(args));
    }

    ReconnectCompletion(final PingCallback ping, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.ping = ping;
        this.completion = completion;
        // Runs after ping and completion are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
