/*
 * Completion for the register-server chains that run inside the "license-client" sync chain.
 * Whatever the outcome, it first calls chain.next and then reports to the caller's completion. On
 * success it packages the context's server and client into a RegisterServerResult.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class NormalLicenseAuthorizedNode$20$1 extends Completion {
    final NormalLicenseAuthorizedNode$20 outer;
    private final SyncTaskChain val$chain;
    private final NormalLicenseAuthorizedNode.ClientRegisterServerContext val$context;
    private final ReturnValueCompletion val$completion;

    NormalLicenseAuthorizedNode$20$1(NormalLicenseAuthorizedNode$20 outer_, AsyncBackup backup, AsyncBackup[] backups, SyncTaskChain chain, NormalLicenseAuthorizedNode.ClientRegisterServerContext context, ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = outer_;
        this.val$chain = chain;
        this.val$context = context;
        this.val$completion = completion;
    }

    public void success() {
        // The chain is released before the result is built, so the next queued task with the same
        // signature is not held while the caller's completion runs.
        this.val$chain.next();
        LicenseAuthorizedNodeFactory.RegisterServerResult result = new LicenseAuthorizedNodeFactory.RegisterServerResult();
        result.server = this.val$context.server;
        result.client = this.val$context.client;
        this.val$completion.success(result);
    }

    public void fail(ErrorCode errorCode) {
        // The fail path releases the chain just as success does, so neither outcome leaves it
        // held.
        this.val$chain.next();
        this.val$completion.fail(errorCode);
    }
}
