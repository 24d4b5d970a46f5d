/*
 * Completion callback that finishes a DeleteSchedulerJobMsg: on success it sends the prepared
 * reply as is, on failure it first stores the error in that reply. Either way it replies on the
 * facade's bus, reached via parent.scheduler, and then advances the SyncTaskChain.
 */
package org.fenlario.scheduler;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SchedulerFacadeImpl$10$1 extends Completion {
    /**
     * Enclosing $10 task, used only to reach scheduler.bus.
     */
    final SchedulerFacadeImpl$10 parent;

    private final DeleteSchedulerJobMsg msg;
    private final DeleteSchedulerJobReply reply;
    private final SyncTaskChain chain;

    SchedulerFacadeImpl$10$1(SchedulerFacadeImpl$10 parent, AsyncBackup backup, AsyncBackup[] backups, DeleteSchedulerJobMsg msg, DeleteSchedulerJobReply reply, SyncTaskChain chain) {
        this.parent = parent;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        super(backup, backups);
    }

    @Override
    public void success() {
        parent.scheduler.bus.reply(msg, reply);
        // Advancing after the reply is shared with fail, so the chain moves on whatever the
        // outcome.
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error must be set before reply is sent, or the caller would see a plain success
        // reply.
        reply.setError(errorCode);
        parent.scheduler.bus.reply(msg, reply);
        chain.next();
    }
}
