/*
 * Chain task that runs client unregistration under the "license-client" signature. It calls into
 * the outer node through its static accessor access$2 and passes a
 * NormalLicenseAuthorizedNode$25$1 completion that holds the chain and releases it when the work
 * ends.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class NormalLicenseAuthorizedNode$25
extends ChainTask {
    final NormalLicenseAuthorizedNode outer;
    private final Completion val$completion;

    NormalLicenseAuthorizedNode$25(NormalLicenseAuthorizedNode outer_, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer_;
        this.val$completion = completion;
    }

    public void run(SyncTaskChain chain) {
        // As in the register task, the caller's completion is passed as the backup and the chain
        // as the backup list.
        NormalLicenseAuthorizedNode.access$2(this.outer, new NormalLicenseAuthorizedNode$25$1(this, this.val$completion, new AsyncBackup[] { chain }, chain, this.val$completion));
    }

    public String getSyncSignature() {
        return "license-client";
    }

    public String getName() {
        return "clientUnregisterServer";
    }
}
