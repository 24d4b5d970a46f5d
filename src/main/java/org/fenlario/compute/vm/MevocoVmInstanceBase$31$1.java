/*
 * Handles the reply to a VM change-image request. On failure it copies the error into the API
 * event. On success it makes the VM's qemu-ga inject tag match the new image and puts the returned
 * inventory into the event. Either way it publishes the event and then advances the chain. run
 * reaches run_aroundBody0 through the thread-context and async-backup aspects.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APIChangeVmImageEvent;
import org.fenlario.header.vm.APIChangeVmImageMsg;
import org.fenlario.header.vm.ChangeVmImageReply;
import org.fenlario.tag.SystemTagCreator;

class MevocoVmInstanceBase$31$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$31 task;
    private final APIChangeVmImageEvent evt;
    private final APIChangeVmImageMsg msg;
    private final SyncTaskChain chain;

    MevocoVmInstanceBase$31$1(MevocoVmInstanceBase$31 task, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, APIChangeVmImageEvent evt, APIChangeVmImageMsg msg, SyncTaskChain chain) {
        super(asyncBackup, asyncBackupArr);
        this.task = task;
        this.evt = evt;
        this.msg = msg;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The closure captures {this, reply}; the advice invokes it to reach run_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVmInstanceBase$31$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$31$1 my, MessageReply messageReply) {
        if (!messageReply.isSuccess()) {
            my.evt.setError(messageReply.getError());
        } else {
            String imageUuid = my.msg.getImageUuid();
            String vmUuid = my.msg.getVmInstanceUuid();
            // The VM mirrors the new image: if the image carries the inject tag, the tag is
            // created on the VM; otherwise it is deleted from the VM.
            if (VmSystemTags.VM_INJECT_QEMUGA.hasTag(imageUuid, ImageVO.class)) {
                SystemTagCreator creator = VmSystemTags.VM_INJECT_QEMUGA.newSystemTagCreator(vmUuid);
                // The VM's tag is marked non-inherent and created with recreate set.
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
            } else {
                VmSystemTags.VM_INJECT_QEMUGA.delete(vmUuid);
            }
            // castReply assumes that a successful reply is a ChangeVmImageReply.
            ChangeVmImageReply rly = messageReply.castReply();
            my.evt.setInventory(rly.getInventory());
        }
        // Both branches reach this point, so exactly one event is published and the chain advances
        // once per reply.
        my.task.owner.bus.publish(my.evt);
        my.chain.next();
    }
}
