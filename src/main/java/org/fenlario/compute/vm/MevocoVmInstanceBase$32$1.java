/*
 * Handles a change-image reply the same way as $31$1, but runs its body directly without aspect
 * calls. A failed reply puts its error in the event. A successful one syncs the VM's qemu-ga
 * inject tag with the image and stores the returned inventory. The event is always published
 * through the owning handler's bus before the chain advances.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APIChangeVmImageEvent;
import org.fenlario.header.vm.APIChangeVmImageMsg;
import org.fenlario.header.vm.ChangeVmImageReply;
import org.fenlario.tag.SystemTagCreator;

class MevocoVmInstanceBase$32$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$32 handler;
    private final APIChangeVmImageEvent evt;
    private final APIChangeVmImageMsg msg;
    private final SyncTaskChain chain;

    MevocoVmInstanceBase$32$1(MevocoVmInstanceBase$32 handler, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, APIChangeVmImageEvent evt, APIChangeVmImageMsg msg, SyncTaskChain chain) {
        super(asyncBackup, asyncBackupArr);
        this.handler = handler;
        this.evt = evt;
        this.msg = msg;
        this.chain = chain;
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            this.evt.setError(reply.getError());
        } else {
            String imageUuid = this.msg.getImageUuid();
            String vmUuid = this.msg.getVmInstanceUuid();
            // Creates the non-inherent inject tag on the VM when the image has it, and deletes it
            // from the VM otherwise.
            if (VmSystemTags.VM_INJECT_QEMUGA.hasTag(imageUuid, ImageVO.class)) {
                SystemTagCreator creator = VmSystemTags.VM_INJECT_QEMUGA.newSystemTagCreator(vmUuid);
                creator.inherent = false;
                creator.recreate = true;
                creator.create();
            } else {
                VmSystemTags.VM_INJECT_QEMUGA.delete(vmUuid);
            }
            // castReply treats the successful reply as a ChangeVmImageReply to get the new
            // inventory.
            ChangeVmImageReply rly = reply.castReply();
            this.evt.setInventory(rly.getInventory());
        }
        // Publish and chain.next run after either branch, in this order.
        this.handler.owner.bus.publish(this.evt);
        this.chain.next();
    }
}
