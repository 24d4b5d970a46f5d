/*
 * Completion that the capacity-sync chain task passes to clientSyncCapacityFromServerChains; when
 * that work ends, it advances the SyncTaskChain and forwards the outcome to the caller's
 * completion. Each callback goes through nested layers. success() or fail() first runs the
 * thread-context before-advice, then the async-backup around advice. That advice's closure calls
 * success_aroundBody2 or fail_aroundBody6, which wraps the single-call around advice, whose
 * closure finally reaches success_aroundBody0 or fail_aroundBody4. Both outcome paths call
 * chain.next() before notifying the completion.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class NormalLicenseAuthorizedNode$1$1 extends Completion {
    final NormalLicenseAuthorizedNode$1 parent;
    /**
     * Chain that ran the enclosing task; both outcome bodies advance it.
     */
    private final SyncTaskChain chain;
    private final Completion completion;

    /**
     * The creating task passes its completion as the backup and the chain as the only extra
     * backup.
     */
    NormalLicenseAuthorizedNode$1$1(NormalLicenseAuthorizedNode$1 task, AsyncBackup backup, AsyncBackup[] backups, SyncTaskChain chain, Completion completion) {
        parent = task;
        this.chain = chain;
        this.completion = completion;
        super(backup, backups);
        // Runs only after the superclass constructor and the field assignments, so the
        // thread-context after-advice sees a completion with its fields set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The async-backup advice receives this callback and decides whether to proceed into
        // closure 3; args becomes that closure's state.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new NormalLicenseAuthorizedNode$1$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Closure 7 reads the error code back from slot 1 of this array.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new NormalLicenseAuthorizedNode$1$1$AjcClosure7(args));
    }

    /**
     * The chain is advanced first; if next() throws, completion.success() is never reached.
     */
    static final void success_aroundBody0(NormalLicenseAuthorizedNode$1$1 callback) {
        callback.chain.next();
        callback.completion.success();
    }

    // runs the success body under the single-call advice
    static final void success_aroundBody2(NormalLicenseAuthorizedNode$1$1 callback) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = callback;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
                new NormalLicenseAuthorizedNode$1$1$AjcClosure1(args));
    }

    /**
     * Same order as the success body: advance the chain, then pass errorCode unchanged to the
     * caller's completion.
     */
    static final void fail_aroundBody4(NormalLicenseAuthorizedNode$1$1 callback, ErrorCode errorCode) {
        callback.chain.next();
        callback.completion.fail(errorCode);
    }

    // runs the fail body under the single-call advice
    static final void fail_aroundBody6(NormalLicenseAuthorizedNode$1$1 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
                new NormalLicenseAuthorizedNode$1$1$AjcClosure5(args));
    }

}
