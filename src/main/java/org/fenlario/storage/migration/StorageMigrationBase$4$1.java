/*
 * Reports the result of one VmPreMigrationExtensionPoint call back to the While loop that iterates
 * the extensions. On success it marks the current item done. On failure it records the error and
 * ends the whole loop at once. Both paths pass through the same layers in the same order: the
 * thread-context before advice, then async-backup around advice, then completion single-call
 * around advice, and finally the body.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class StorageMigrationBase$4$1 extends Completion {

    StorageMigrationBase$4$1(StorageMigrationBase$4 outer, AsyncBackup backup, AsyncBackup[] backups,
                             WhileCompletion whileCompletion) {
        super(backup, backups);
        this.outer = outer;
        this.whileCompletion = whileCompletion;
        // The thread-context advice runs only after the fields are set, so it sees a fully built
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final StorageMigrationBase$4 outer;
    private final WhileCompletion whileCompletion;

    @Override
    public void success() {
        // Sets the thread context before the advice chain starts.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        // The success path is: async-backup advice, then the AjcClosure3 closure, then the
        // single-call advice, then AjcClosure1, then done().
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new StorageMigrationBase$4$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Uses the same layering as success, but carries the ErrorCode in slot 1 of each state
        // array.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new StorageMigrationBase$4$1$AjcClosure7(os));
    }

    static final void success_aroundBody0(StorageMigrationBase$4$1 completion) {
        // Marks only this extension as finished; the loop keeps going with the remaining
        // extensions.
        completion.whileCompletion.done();
    }

    /**
     * The single-call advice wraps the body so that it applies to this completion's success.
     */
    static final void success_aroundBody2(StorageMigrationBase$4$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new StorageMigrationBase$4$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(StorageMigrationBase$4$1 completion, ErrorCode errorCode) {
        // The error is added before allDone() so the loop's done handler sees hasError() as true.
        // If the two calls were swapped, the failure could be reported as success.
        completion.whileCompletion.addError(errorCode);
        // allDone() ends the iteration, so the remaining extensions are skipped after the first
        // failure.
        completion.whileCompletion.allDone();
    }

    static final void fail_aroundBody6(StorageMigrationBase$4$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new StorageMigrationBase$4$1$AjcClosure5(os));
    }
}
