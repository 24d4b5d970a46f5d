/*
 * Completion for a vCenter sync, with no advice. It stores the skipped resources or the error code
 * in its own reply, sends that reply for the original message through the object returned by
 * _access$4, then advances the task chain.
 */
package org.fenlario.vmware;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class VCenterManagerImpl$21$1 extends ReturnValueCompletion<SkippedResources> {
    final VCenterManagerImpl$21 outer;
    private final SyncVCenterMsg msg;
    final SyncVCenterReply reply;
    private final SyncTaskChain chain;

    VCenterManagerImpl$21$1(VCenterManagerImpl$21 task, AsyncBackup backup, AsyncBackup[] backups, SyncVCenterMsg syncVCenterMsg, SyncTaskChain syncTaskChain) {
        super(backup, backups);
        this.outer = task;
        this.reply = new SyncVCenterReply();
        this.msg = syncVCenterMsg;
        this.chain = syncTaskChain;
    }

    @Override
    public void success(SkippedResources skip) {
        this.reply.setSkippedResource(skip);
        VCenterManagerImpl._access$4(this.outer.manager).reply(this.msg, this.reply);
        // next() comes after the reply on both paths, so the chain is advanced whatever the
        // outcome.
        this.chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.reply.setError(errorCode);
        VCenterManagerImpl._access$4(this.outer.manager).reply(this.msg, this.reply);
        this.chain.next();
    }
}
