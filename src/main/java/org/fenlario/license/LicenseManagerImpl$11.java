/*
 * Chain task that runs one license update for the captured UpdateLicenseContext and reports to the
 * captured Completion. Its sync signature, also used as its name, embeds the current management
 * server id. run applies the SetThreadContextAspect before-advice, then nests AsyncBackupAspect
 * around LogSafeAspect around run_aroundBody0. That body calls LicenseManagerImpl.access$5 with
 * the context and a LicenseManagerImpl$11$1, which calls next() on the chain before reporting to
 * the caller.
 */
package org.fenlario.license;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class LicenseManagerImpl$11 extends ChainTask
{
    final LicenseManagerImpl this$0;
    private final LicenseManagerImpl.UpdateLicenseContext val$context;
    private final Completion val$completion;
    
    LicenseManagerImpl$11(final LicenseManagerImpl impl, final AsyncBackup backup, final AsyncBackup[] backups, final LicenseManagerImpl.UpdateLicenseContext context, final Completion completion) {
        this.this$0 = impl;
        this.val$context = context;
        this.val$completion = completion;
        super(backup, backups);
        // The PassMaskWordsAspect after-advice sits in finally, so it still runs if the
        // HasThreadContextAspect advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }
    
    public String getSyncSignature() {
        // For server id 42 this yields update-ukey-license-for-management-node-42.
        return String.format("update-ukey-license-for-management-node-%s", Platform.getManagementServerId());
    }
    
    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // async-backup aspect -> log-safe aspect -> run_aroundBody0
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new LicenseManagerImpl$11$AjcClosure3(os));
    }
    
    public String getName() {
        return this.getSyncSignature();
    }
    
    static final void run_aroundBody0(final LicenseManagerImpl$11 licenseManagerImpl$11, final SyncTaskChain chain) {
        // The new callback gets the chain as its AsyncBackup and the caller's Completion in the
        // backup array, and keeps both as the targets it reports to.
        LicenseManagerImpl.access$5(licenseManagerImpl$11.this$0, licenseManagerImpl$11.val$context, new LicenseManagerImpl$11$1(licenseManagerImpl$11, chain, new AsyncBackup[] { licenseManagerImpl$11.val$completion }, chain, licenseManagerImpl$11.val$completion));
    }
    
    static final void run_aroundBody2(final LicenseManagerImpl$11 licenseManagerImpl$11, final SyncTaskChain chain) {
        final LogSafeAspect aspect = LogSafeAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = licenseManagerImpl$11;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(licenseManagerImpl$11, new LicenseManagerImpl$11$AjcClosure1(os));
    }
}
