/*
 * Completion for a license-capacity sync from the license server, reporting back to the
 * LicenseClientManager$5 that owns the syncing flag. On success it logs at debug level and clears
 * the flag at once. On failure it logs a warning and asks the parent to disable the server license
 * node if needed. It hands the parent a LicenseClientManager$5$1$1 that clears the flag only when
 * that step completes, so the flag stays set across the whole failure path. Each call runs a
 * SetThreadContextAspect before-advice, then AsyncBackupAspect and CompletionSingleCallAspect
 * around-advices wrap the real bodies.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class LicenseClientManager$5$1 extends Completion {
    /**
     * Target of both the flag reset and the disable call; LicenseClientManager$5$1$1 also reaches
     * it as parent.parent.
     */
    final LicenseClientManager$5 parent;

    LicenseClientManager$5$1(LicenseClientManager$5 licenseClientManager$5, AsyncBackup backup, AsyncBackup... backups) {
        super(backup, backups);
        this.parent = licenseClientManager$5;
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
                new LicenseClientManager$5$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new LicenseClientManager$5$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(LicenseClientManager$5$1 completion) {
        LicenseClientManager._access$1_2().debug("finish sync license capacity from license server");
        // Only the success path clears syncing directly; the failure path defers this until the
        // disable step reports back.
        completion.parent.syncing.set(false);
    }

    static final void success_aroundBody2(LicenseClientManager$5$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new LicenseClientManager$5$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(LicenseClientManager$5$1 completion, ErrorCode errorCode) {
        LicenseClientManager._access$1_2().warn("failed to sync license capacity from license server: " + errorCode);
        // The flag is not cleared here; passing this completion as the parent lets the nested
        // callback reach the flag once disabling ends, with null as its backup.
        completion.parent.disableServerLicenseNodeIfNeeded(new LicenseClientManager$5$1$1(completion, null));
    }

    static final void fail_aroundBody6(LicenseClientManager$5$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new LicenseClientManager$5$1$AjcClosure5(args));
    }
}
