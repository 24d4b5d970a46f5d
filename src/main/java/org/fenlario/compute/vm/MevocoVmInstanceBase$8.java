/*
 * Done handler for a change-image workflow run as a sync task: on success it logs, lets extensions
 * clean up, reloads the VM into the reply, replies to the ChangeVmImageMsg and then moves the task
 * chain on. handle applies the thread-context before-advice and routes through the async-backup
 * around-advice to handle_aroundBody0.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.ChangeVmImageMsg;
import org.fenlario.header.vm.ChangeVmImageReply;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;

class MevocoVmInstanceBase$8 extends FlowDoneHandler {
    final MevocoVmInstanceBase this$0;
    private final ChangeVmImageMsg val$msg;
    private final SyncTaskChain val$chain;
    private final ChangeVmImageReply val$reply;
    private final VmInstanceInventory val$vmInv;

    MevocoVmInstanceBase$8(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] $backups, ChangeVmImageMsg msg, VmInstanceInventory vmInv, ChangeVmImageReply reply, SyncTaskChain chain) {
        this.this$0 = base;
        this.val$msg = msg;
        this.val$vmInv = vmInv;
        this.val$reply = reply;
        this.val$chain = chain;
        super(backup, $backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MevocoVmInstanceBase$8$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(MevocoVmInstanceBase$8 this$1, Map data) {
        MevocoVmInstanceBase.logger.info(String.format("successfully changed vm[uuid:%s] image to %s", new Object[]{this$1.val$msg.getVmInstanceUuid(), this$1.val$msg.getImageUuid()}));
        // Extensions receive the inventory passed in at construction, not the record reloaded on
        // the next line.
        this$1.this$0.extEmitter.cleanUpAfterVmChangeImage(this$1.val$vmInv);
        // The VM row is read again so the reply shows its stored state after the flow finished,
        // converted with VmInstanceInventory.valueOf.
        this$1.val$reply.setInventory(VmInstanceInventory.valueOf((VmInstanceVO) this$1.this$0.dbf.findByUuid(this$1.val$msg.getVmInstanceUuid(), VmInstanceVO.class)));
        this$1.this$0.bus.reply(this$1.val$msg, this$1.val$reply);
        // chain.next is called last, after the reply is sent, which ends this task's turn in the
        // chain.
        this$1.val$chain.next();
    }
}
