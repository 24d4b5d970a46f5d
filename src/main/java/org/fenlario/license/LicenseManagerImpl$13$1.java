/*
 * Completion for one iteration of a WhileCompletion loop: success only calls done(), while failure
 * first adds the ErrorCode to the loop and then calls done(). Either way the iteration counts as
 * finished. Both entry points run a SetThreadContextAspect before-advice and then two
 * around-advice layers, AsyncBackupAspect outside and CompletionSingleCallAspect inside. They
 * reach the working bodies through closure 3 then 1 for success and closure 7 then 5 for failure.
 */
package org.fenlario.license;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class LicenseManagerImpl$13$1 extends Completion
{
    final LicenseManagerImpl$13 this$1;
    private final WhileCompletion val$whileCompletion;
    
    LicenseManagerImpl$13$1(final LicenseManagerImpl$13 outer, final AsyncBackup backup, final AsyncBackup[] backups, final WhileCompletion whileCompletion) {
        this.this$1 = outer;
        this.val$whileCompletion = whileCompletion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // async-backup aspect -> single-call aspect -> success_aroundBody0
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[1];
        os[0] = this;
        // The outer advice gets AjcClosure3, which leads to success_aroundBody2 and only from
        // there to success_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new LicenseManagerImpl$13$1$AjcClosure3(os));
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // async-backup aspect -> single-call aspect -> fail_aroundBody4
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        // The outer advice gets AjcClosure7, which leads to fail_aroundBody6; the error code sits
        // in slot 1 for both closures.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new LicenseManagerImpl$13$1$AjcClosure7(os));
    }
    
    static final void success_aroundBody0(final LicenseManagerImpl$13$1 licenseManagerImpl$13$1) {
        // No error is added on success, so a successful iteration leaves the loop's error list
        // unchanged.
        licenseManagerImpl$13$1.val$whileCompletion.done();
    }
    
    static final void success_aroundBody2(final LicenseManagerImpl$13$1 licenseManagerImpl$13$1) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] os = new Object[1];
        os[0] = licenseManagerImpl$13$1;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(licenseManagerImpl$13$1, new LicenseManagerImpl$13$1$AjcClosure1(os));
    }
    
    static final void fail_aroundBody4(final LicenseManagerImpl$13$1 licenseManagerImpl$13$1, final ErrorCode errorCode) {
        // The error is added before done(), so it is already recorded when the iteration is
        // reported finished.
        licenseManagerImpl$13$1.val$whileCompletion.addError(errorCode);
        // done() is still called after a failure, so the loop counts this iteration as finished.
        licenseManagerImpl$13$1.val$whileCompletion.done();
    }
    
    static final void fail_aroundBody6(final LicenseManagerImpl$13$1 licenseManagerImpl$13$1, final ErrorCode errorCode) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = licenseManagerImpl$13$1;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(licenseManagerImpl$13$1, new LicenseManagerImpl$13$1$AjcClosure5(os));
    }
}
