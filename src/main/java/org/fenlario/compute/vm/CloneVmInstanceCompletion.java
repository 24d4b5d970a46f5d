/*
 * Completion for a batch of VM clones that, when the loop it tracks reports done, replies to the
 * original clone message with the collected results. done does not reply directly: it enters
 * async-backup around advice, whose closure calls replyCloneResults. The results object is the one
 * handed in at construction, so the reply carries whatever was added to it before done fired.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceReply;
import org.fenlario.header.vm.CloneVmInstanceResults;

class CloneVmInstanceCompletion extends WhileDoneCompletion {
    CloneVmInstanceCompletion(MevocoVmInstanceBase base, AsyncBackup backups, AsyncBackup[] elseBackups,CloneVmInstanceResults results, CloneVmInstanceMsg msg) {
        super(backups, elseBackups);
        this.base = base;
        this.results = results;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final MevocoVmInstanceBase base;
    private final CloneVmInstanceResults results;
    private final CloneVmInstanceMsg msg;

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // the reply is sent inside the async-backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The completion sits in slot 0 and the error list in slot 1 for the closure to read back.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new CloneVmInstanceCompletionClosure1(args));
    }

    static final void replyCloneResults(CloneVmInstanceCompletion completion, ErrorCodeList errorCodeList) {
        CloneVmInstanceReply reply = new CloneVmInstanceReply();

        // The clone count is reset on the results object before it is attached to the reply.
        completion.results.resetNumberOfCloneVm();
        reply.setResults(completion.results);
        // The reply is sent over the VM base's bus and addressed to the clone message stored at
        // construction.
        completion.base.bus.reply(completion.msg, reply);
    }
}
