/*
 * Completion for the unregister step run inside the license-client sync chain. Both outcomes call
 * chain.next before forwarding to the caller's Completion, so the chain is released whether
 * unregistration succeeds or fails. The error code reaches the caller unchanged.
 */
package org.fenlario.license.compute.client;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class NormalLicenseAuthorizedNode$25$1 extends Completion {
    final NormalLicenseAuthorizedNode$25 outer;
    private final SyncTaskChain val$chain;
    private final Completion val$completion;

    NormalLicenseAuthorizedNode$25$1(NormalLicenseAuthorizedNode$25 outer_, AsyncBackup backup, AsyncBackup[] backups, SyncTaskChain chain, Completion completion) {
        super(backup, backups);
        this.outer = outer_;
        this.val$chain = chain;
        this.val$completion = completion;
    }

    public void success() {
        this.val$chain.next();
        this.val$completion.success();
    }

    public void fail(ErrorCode errorCode) {
        this.val$chain.next();
        this.val$completion.fail(errorCode);
    }
}
