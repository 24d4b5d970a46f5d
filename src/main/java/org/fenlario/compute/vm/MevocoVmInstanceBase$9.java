/*
 * Error handler for the change-image workflow: on failure it logs the VM and target image, copies
 * the error code into the reply, replies to the ChangeVmImageMsg and then moves the sync task
 * chain on. handle applies the thread-context before-advice and routes through the async-backup
 * around-advice to handle_aroundBody0, which does that work.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.ChangeVmImageMsg;
import org.fenlario.header.vm.ChangeVmImageReply;

class MevocoVmInstanceBase$9 extends FlowErrorHandler {
    final MevocoVmInstanceBase this$0;
    private final ChangeVmImageMsg val$msg;
    private final SyncTaskChain val$chain;
    private final ChangeVmImageReply val$reply;

    MevocoVmInstanceBase$9(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] $backups, ChangeVmImageMsg msg, ChangeVmImageReply reply, SyncTaskChain chain) {
        this.this$0 = base;
        this.val$msg = msg;
        this.val$reply = reply;
        this.val$chain = chain;
        super(backup, $backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MevocoVmInstanceBase$9$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(MevocoVmInstanceBase$9 this$1, ErrorCode errCode, Map data) {
        MevocoVmInstanceBase.logger.error(String.format("failed to change vm[uuid:%s] to image %s", new Object[]{this$1.val$msg.getVmInstanceUuid(), this$1.val$msg.getImageUuid()}));
        // Unlike the done handler, no inventory is set and no extension cleanup runs; the reply
        // carries only the error.
        this$1.val$reply.setError(errCode);
        this$1.this$0.bus.reply(this$1.val$msg, this$1.val$reply);
        // The chain advances on failure too, so a failed image change still ends this task's turn
        // in the chain.
        this$1.val$chain.next();
    }
}
