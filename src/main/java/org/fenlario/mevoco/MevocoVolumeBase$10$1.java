/*
 * Completion for a volume resize: it answers the ResizeVolumeMsg and then releases the sync task
 * chain. A result passes through layered aspect advice. First the saved thread context is
 * restored, then the async-backup around advice runs, and inside that the single-call around
 * advice runs. Only after both does replySuccess or replyFailure run. Those methods fill the
 * shared reply object, send it on the bus and call chain.next(). The static methods receive the
 * completion explicitly because the closures invoke them with args[0].
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.ResizeVolumeMsg;
import org.fenlario.header.volume.ResizeVolumeReply;
import org.fenlario.header.volume.VolumeInventory;

class MevocoVolumeBase$10$1 extends ReturnValueCompletion<VolumeInventory> {
    final MevocoVolumeBase$10 outer;
    /**
     * Created empty by the caller. It is filled here with either an inventory or an error before
     * it is sent.
     */
    private final ResizeVolumeReply reply;
    private final ResizeVolumeMsg msg;
    /**
     * The chain is advanced only after the reply is sent, so the next task with the same sync
     * signature starts once this resize has been answered.
     */
    private final SyncTaskChain chain;

    MevocoVolumeBase$10$1(MevocoVolumeBase$10 outer, AsyncBackup backup, AsyncBackup[] backups,
            ResizeVolumeReply reply, ResizeVolumeMsg msg, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.reply = reply;
        this.msg = msg;
        this.chain = chain;
        // Runs the thread-context after-advice on the finished instance, so that success() and
        // fail() can later restore that context.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(VolumeInventory returnValue) {
        // restore the thread context, then run through the async backup and single call advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] args = new Object[] {this, returnValue};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MevocoVolumeBase$10$1$CompleteSuccessClosure(args));
    }

    /**
     * Same layering as success(): thread context first, then the async-backup advice, then
     * completeFailure.
     */
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[] {this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MevocoVolumeBase$10$1$CompleteFailureClosure(args));
    }

    /**
     * The inventory is set before bus.reply sends the reply. chain.next() comes last; skipping it
     * would leave the sync chain waiting on this task.
     */
    static final void replySuccess(MevocoVolumeBase$10$1 completion, VolumeInventory returnValue) {
        completion.reply.setInventory(returnValue);
        completion.outer.base.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    /**
     * Wraps replySuccess in the single-call around advice. The args array puts the completion at
     * index 0, as the closure expects.
     */
    static final void completeSuccess(MevocoVolumeBase$10$1 completion, VolumeInventory returnValue) {
        Object[] args = new Object[] {completion, returnValue};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(
                completion, new MevocoVolumeBase$10$1$ReplySuccessClosure(args));
    }

    /**
     * Mirrors replySuccess: the error goes into the reply, the reply is sent, and the chain then
     * advances.
     */
    static final void replyFailure(MevocoVolumeBase$10$1 completion, ErrorCode error) {
        completion.reply.setError(error);
        completion.outer.base.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    /**
     * Wraps replyFailure in the single-call around advice, with the completion at index 0 and the
     * error at index 1.
     */
    static final void completeFailure(MevocoVolumeBase$10$1 completion, ErrorCode error) {
        Object[] args = new Object[] {completion, error};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(
                completion, new MevocoVolumeBase$10$1$ReplyFailureClosure(args));
    }
}
