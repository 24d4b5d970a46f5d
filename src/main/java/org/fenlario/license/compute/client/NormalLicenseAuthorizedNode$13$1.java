/*
 * Completion that reports the outcome of the work started by its task back through a
 * SyncTaskChain. Whether that work succeeds or fails, the innermost body first calls chain.next()
 * and only then passes the outcome to the caller's completion, so the chain moves on whatever the
 * result. Each callback applies thread-context before advice, then async-backup around advice,
 * then single-call around advice.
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

class NormalLicenseAuthorizedNode$13$1 extends Completion {
    final NormalLicenseAuthorizedNode$13 outer;
    /**
     * Chain of the task that built this completion. Each callback body advances it once, before
     * the caller hears the outcome.
     */
    private final SyncTaskChain chain;
    /**
     * Caller's completion: receives success() or fail(errorCode) after the chain is advanced.
     */
    private final Completion completion;

    NormalLicenseAuthorizedNode$13$1(NormalLicenseAuthorizedNode$13 outer, AsyncBackup backup, AsyncBackup[] backups, SyncTaskChain chain, Completion completion) {
      	super(backup, backups);
      this.outer = outer;
      this.chain = chain;
      this.completion = completion;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the thread-context, async-backup and single-call advice
    @Override
   public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The captured array holds only this, since success carries no value.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new NormalLicenseAuthorizedNode$13$1$AjcClosure3(args));
    }

    @Override
   public void fail(ErrorCode errorCode) {
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = code;
        // Two slots: this at index 0 and the error code at index 1, which the failure closures
        // read back from their captured state.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new NormalLicenseAuthorizedNode$13$1$AjcClosure7(args));
    }

    /**
     * Order matters here: chain.next() comes first, so even if completion.success() throws, the
     * chain has already moved on.
     */
    static final void success_aroundBody0(NormalLicenseAuthorizedNode$13$1 self) {
        self.chain.next();
        self.completion.success();
    }

    /**
     * Middle layer: routes the call through the single-call around advice.
     */
    static final void success_aroundBody2(NormalLicenseAuthorizedNode$13$1 self) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[1];
      args[0] = self;
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
              new NormalLicenseAuthorizedNode$13$1$AjcClosure1(args));
   }

    /**
     * Mirrors the success body, and the error code is forwarded unchanged to the caller.
     */
    static final void fail_aroundBody4(NormalLicenseAuthorizedNode$13$1 self, ErrorCode errorCode) {
      self.chain.next();
      self.completion.fail(errorCode);
    }

    /**
     * Middle layer: routes the failure and its code through the single-call around advice.
     */
    static final void fail_aroundBody6(NormalLicenseAuthorizedNode$13$1 self, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[2];
      args[0] = self;
      args[1] = errorCode;
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
              new NormalLicenseAuthorizedNode$13$1$AjcClosure5(args));
   }
}
