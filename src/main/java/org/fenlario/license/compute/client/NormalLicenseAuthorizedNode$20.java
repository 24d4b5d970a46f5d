/*
 * Chain task for license server registration: run passes the context to clientRegisterServerChains
 * together with a NormalLicenseAuthorizedNode$20$1 completion. That completion holds the chain and
 * calls chain.next when registration finishes, which is what frees the chain for the next task.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;

class NormalLicenseAuthorizedNode$20
extends ChainTask {
    final NormalLicenseAuthorizedNode outer;
    private final NormalLicenseAuthorizedNode.ClientRegisterServerContext val$context;
    private final ReturnValueCompletion val$completion;

    NormalLicenseAuthorizedNode$20(NormalLicenseAuthorizedNode outer_, AsyncBackup backup, AsyncBackup[] backups, NormalLicenseAuthorizedNode.ClientRegisterServerContext context, ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = outer_;
        this.val$context = context;
        this.val$completion = completion;
    }

    public void run(SyncTaskChain chain) {
        // The caller's completion is passed as the backup and the chain as the backup list, so
        // async backup covers both.
        this.outer.clientRegisterServerChains(this.val$context, new NormalLicenseAuthorizedNode$20$1(this, this.val$completion, new AsyncBackup[] { chain }, chain, this.val$context, this.val$completion));
    }

    /**
     * This uses the same signature as the unregister task in NormalLicenseAuthorizedNode$25, so
     * registration and unregistration queue under one signature.
     */
    public String getSyncSignature() {
        return "license-client";
    }

    public String getName() {
        return "registerLicenseServer";
    }
}
