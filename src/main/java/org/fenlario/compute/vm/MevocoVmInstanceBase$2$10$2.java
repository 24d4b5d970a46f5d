/*
 * Reply callback for one item of a While loop: a failed reply stores its error on the
 * CloneVmInstanceInventory, and in either case the WhileCompletion is marked done.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmInstanceInventory;

class MevocoVmInstanceBase$2$10$2 extends CloudBusCallBack {
    final MevocoVmInstanceBase$2$10 outer;
    final private CloneVmInstanceInventory inventory;
    final private WhileCompletion completion;

    MevocoVmInstanceBase$2$10$2(MevocoVmInstanceBase$2$10 flow, AsyncBackup backup, AsyncBackup[] backups, CloneVmInstanceInventory inventory, WhileCompletion completion) {
        super(backup, backups);
        this.outer = flow;
        this.inventory = inventory;
        this.completion = completion;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            inventory.setError(reply.getError());
        }

        // done is called on success and failure alike, so the loop carries on past a failed item
        // and the failure is kept only on the inventory.
        completion.done();
    }
}
