/*
 * Handles the reply for one clone in a batch. A failed reply has its error stored on the matching
 * CloneVmInstanceInventory, and the batch's WhileCompletion is then marked done.
 */
package org.fenlario.mevoco;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmInstanceInventory;

class MevocoManagerImpl$2$2$2 extends CloudBusCallBack {
    final MevocoManagerImpl$2$2 outer;
    private final WhileCompletion val$compl;
    private final CloneVmInstanceInventory val$cloneInv;

    MevocoManagerImpl$2$2$2(MevocoManagerImpl$2$2 mevocoManagerImpl$2$2, AsyncBackup backup, AsyncBackup[] backups, CloneVmInstanceInventory cloneVmInstanceInventory, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.outer = mevocoManagerImpl$2$2;
        this.val$cloneInv = cloneVmInstanceInventory;
        this.val$compl = whileCompletion;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            val$cloneInv.setError(reply.getError());
        }
        // done is called on success and failure alike, so a failed clone is reported through its
        // inventory without stopping the batch.
        val$compl.done();
    }
}
