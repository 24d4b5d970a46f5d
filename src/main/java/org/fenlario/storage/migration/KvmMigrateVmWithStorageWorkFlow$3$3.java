/*
 * Callback for one extension's failedToMigrateVolumes call during rollback; both success and fail
 * end in comp.done(), so the rollback loop moves to the next extension whatever the outcome. Each
 * public method first runs SetThreadContextAspect before advice, then gives itself to
 * AsyncBackupAspect around advice with a closure. That closure reaches an aroundBody method which
 * applies CompletionSingleCallAspect advice, and only its closure reaches the body that calls
 * done. The chains are success, AjcClosure3, success_aroundBody2, AjcClosure1, success_aroundBody0
 * and fail, AjcClosure7, fail_aroundBody6, AjcClosure5, fail_aroundBody4.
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

class KvmMigrateVmWithStorageWorkFlow$3$3 extends Completion {
    final KvmMigrateVmWithStorageWorkFlow$3 parent;
    /**
     * Completion of the current While iteration; both outcomes finish it exactly through done.
     */
    private final WhileCompletion comp;

    KvmMigrateVmWithStorageWorkFlow$3$3(KvmMigrateVmWithStorageWorkFlow$3 parent, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion comp) {
        super(backup, backups);
        this.parent = parent;
        this.comp = comp;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /*
      errors are ignored here, as the caller is already in the rollback stage
     */
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new KvmMigrateVmWithStorageWorkFlow$3$3$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // The args array becomes the closure state, so slot 1 here is the ErrorCode that
        // AjcClosure7 reads as state[1].
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new KvmMigrateVmWithStorageWorkFlow$3$3$AjcClosure7(args));
    }

    static final void success_aroundBody0(KvmMigrateVmWithStorageWorkFlow$3$3 self) {
        // Reached only if both the backup advice and the single-call advice proceed their
        // closures.
        self.comp.done();
    }

    static final void success_aroundBody2(KvmMigrateVmWithStorageWorkFlow$3$3 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new KvmMigrateVmWithStorageWorkFlow$3$3$AjcClosure1(args));
    }

    static final void fail_aroundBody4(KvmMigrateVmWithStorageWorkFlow$3$3 self, ErrorCode errorCode) {
        // errorCode is dropped here; the iteration completes the same way as on success.
        self.comp.done();
    }

    static final void fail_aroundBody6(KvmMigrateVmWithStorageWorkFlow$3$3 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        // Same two-slot layout again, read back by AjcClosure5 to call fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new KvmMigrateVmWithStorageWorkFlow$3$3$AjcClosure5(args));
    }
}
