/*
 * Completion given to the license update that runs inside a sync task chain: on either outcome it
 * first calls next() on the chain and then passes success, or the same ErrorCode, on to the
 * caller's Completion. success and fail each run a SetThreadContextAspect before-advice and then
 * two nested around-advice layers. AsyncBackupAspect receives a closure for the *_aroundBody2 or
 * *_aroundBody6 method, which hands CompletionSingleCallAspect a closure for the *_aroundBody0 or
 * *_aroundBody4 method that does the work.
 */
package org.fenlario.license;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class LicenseManagerImpl$11$1 extends Completion
{
    final LicenseManagerImpl$11 this$1;
    private final SyncTaskChain val$chain;
    private final Completion val$completion;
    
    LicenseManagerImpl$11$1(final LicenseManagerImpl$11 outer, final AsyncBackup backup, final AsyncBackup[] backups, final SyncTaskChain chain, final Completion completion) {
        this.this$1 = outer;
        this.val$chain = chain;
        this.val$completion = completion;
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
        // AjcClosure3, not AjcClosure1, goes to the outer advice, so the path is
        // success_aroundBody2 first, then the inner advice, then success_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new LicenseManagerImpl$11$1$AjcClosure3(os));
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // async-backup aspect -> single-call aspect -> fail_aroundBody4
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        // AjcClosure7 leads to fail_aroundBody6; the error code travels in slot 1, where the
        // closures read it back.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new LicenseManagerImpl$11$1$AjcClosure7(os));
    }
    
    static final void success_aroundBody0(final LicenseManagerImpl$11$1 licenseManagerImpl$11$1) {
        // The chain is moved on before the caller is told, so a throwing caller callback cannot
        // keep the chain from advancing.
        licenseManagerImpl$11$1.val$chain.next();
        licenseManagerImpl$11$1.val$completion.success();
    }
    
    static final void success_aroundBody2(final LicenseManagerImpl$11$1 licenseManagerImpl$11$1) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] os = new Object[1];
        os[0] = licenseManagerImpl$11$1;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(licenseManagerImpl$11$1, new LicenseManagerImpl$11$1$AjcClosure1(os));
    }
    
    static final void fail_aroundBody4(final LicenseManagerImpl$11$1 licenseManagerImpl$11$1, final ErrorCode errorCode) {
        // Same order as success: the chain moves on first, then the unchanged error code goes to
        // the caller.
        licenseManagerImpl$11$1.val$chain.next();
        licenseManagerImpl$11$1.val$completion.fail(errorCode);
    }
    
    static final void fail_aroundBody6(final LicenseManagerImpl$11$1 licenseManagerImpl$11$1, final ErrorCode errorCode) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = licenseManagerImpl$11$1;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(licenseManagerImpl$11$1, new LicenseManagerImpl$11$1$AjcClosure5(os));
    }
}
