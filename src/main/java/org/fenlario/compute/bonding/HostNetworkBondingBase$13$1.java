/*
 * Completion given to updateBonding. When the update ends, it answers the UpdateBondingMsg and
 * moves the sync task chain on, so the next queued bonding task can start. Each public callback
 * first sets thread context and then enters the async-backup aspect. That aspect's closure enters
 * the single-call aspect, whose closure finally runs the plain body. Both outcomes reply on the
 * bus through the msg and reply objects captured from the enclosing task, and both end with
 * chain.next().
 */
package org.fenlario.compute.bonding;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.bonding.UpdateBondingMsg;
import org.fenlario.header.bonding.UpdateBondingReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class HostNetworkBondingBase$13$1 extends Completion {

    private final UpdateBondingMsg msg;
    private final UpdateBondingReply reply;
    private final SyncTaskChain chain;
    final HostNetworkBondingBase$13 outer;

    /**
     * The backup and dependencies go to Completion. The message, reply and chain are kept so the
     * callbacks can answer and release the queue.
     */
    HostNetworkBondingBase$13$1(HostNetworkBondingBase$13 outer, final AsyncBackup backup, final AsyncBackup[] dependencies, UpdateBondingMsg msg, UpdateBondingReply reply, SyncTaskChain chain) {
        super(backup, dependencies);
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Success body, reached only through the aspect closures. It reloads the bonding row by the
     * message's bonding UUID before building the inventory, so base.self and the reply both show
     * the database state after the update.
     */
    static final void success_aroundBody0(HostNetworkBondingBase$13$1 completion) {
        completion.outer.base.self = completion.outer.base.dbf.findByUuid(completion.msg.getBondingUuid(),
                HostNetworkBondingVO.class);

        completion.reply.setInventory(completion.outer.base.getSelfInventory());
        completion.outer.base.bus.reply(completion.msg, completion.reply);
        // The chain is advanced only after the reply is sent. Without this call, later tasks
        // queued under base.syncThreadName would never start.
        completion.chain.next();
    }

    // the completion bodies run inside the single-call aspect
    static final void success_aroundBody2(HostNetworkBondingBase$13$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new HostNetworkBondingBase$13$1$AjcClosure1(new Object[]{completion}));
    }

    @Override
    public void success() {
        // Thread context is set before the aspect chain is entered, so it is in place by the time
        // success_aroundBody0 runs.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new HostNetworkBondingBase$13$1$AjcClosure3(new Object[]{this}));
    }

    /**
     * Failure body. The error is put on the same reply object that success would have filled. The
     * chain is still advanced, so a failed update does not hold up the queue.
     */
    static final void fail_aroundBody4(HostNetworkBondingBase$13$1 completion, ErrorCode errorCode) {
        completion.reply.setError(errorCode);
        completion.outer.base.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    static final void fail_aroundBody6(HostNetworkBondingBase$13$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new HostNetworkBondingBase$13$1$AjcClosure5(new Object[]{completion, errorCode}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The error code is stored in the closure's state alongside this completion, so the inner
        // bodies receive it unchanged.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new HostNetworkBondingBase$13$1$AjcClosure7(new Object[]{this, errorCode}));
    }
}
