/*
 * Completion given to deleteBonding. Once deletion finishes, it answers the BondingDeletionMsg and
 * moves the sync task chain on. Like the update completion, each callback sets thread context,
 * passes through the async-backup aspect, then the single-call aspect, and only then runs its
 * body. Unlike update, success sends the reply as the caller built it, without reloading any row
 * or setting an inventory. Both success and failure always end with chain.next(), so the queue
 * keeps moving whatever the outcome.
 */
package org.fenlario.compute.bonding;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.bonding.BondingDeletionMsg;
import org.fenlario.header.bonding.BondingDeletionReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class HostNetworkBondingBase$14$1 extends Completion {

    private final BondingDeletionMsg msg;
    private final BondingDeletionReply reply;
    private final SyncTaskChain chain;
    final HostNetworkBondingBase$14 outer;

    /**
     * The backup passed here is the deletion message itself. The message, reply and chain are
     * stored for the callbacks.
     */
    HostNetworkBondingBase$14$1(HostNetworkBondingBase$14 outer, final AsyncBackup backup, final AsyncBackup[] dependencies, BondingDeletionMsg msg, BondingDeletionReply reply, SyncTaskChain chain) {
        super(backup, dependencies);
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Success body. The reply goes out unchanged, since a deleted bonding has no inventory to
     * report, and then the chain is released for the next task.
     */
    static final void success_aroundBody0(HostNetworkBondingBase$14$1 completion) {
        completion.outer.base.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    // the completion bodies run inside the single-call aspect
    static final void success_aroundBody2(HostNetworkBondingBase$14$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new HostNetworkBondingBase$14$1$AjcClosure1(new Object[]{completion}));
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new HostNetworkBondingBase$14$1$AjcClosure3(new Object[]{this}));
    }

    /**
     * Failure body. The error is set on the reply, the reply is sent, and the chain is advanced
     * anyway, so one failed deletion does not block later tasks on the same signature.
     */
    static final void fail_aroundBody4(HostNetworkBondingBase$14$1 completion, ErrorCode errorCode) {
        completion.reply.setError(errorCode);
        completion.outer.base.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    static final void fail_aroundBody6(HostNetworkBondingBase$14$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new HostNetworkBondingBase$14$1$AjcClosure5(new Object[]{completion, errorCode}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The error code travels in the closure state, next to this completion, down to
        // fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new HostNetworkBondingBase$14$1$AjcClosure7(new Object[]{this, errorCode}));
    }
}
