/*
 * Handles one clone's bus reply inside a While loop. A success marks the clone Running, and a
 * failure stores the reply's error on the clone's inventory. The loop iteration is finished either
 * way.
 */
package org.fenlario.mevoco;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;

class MevocoManagerImpl$4$2 extends CloudBusCallBack {
    final MevocoManagerImpl$4 outer;
    private final CloneVmInstanceInventory inv;
    private final WhileCompletion compl;

    MevocoManagerImpl$4$2(MevocoManagerImpl$4 o2, AsyncBackup backup, AsyncBackup[] asyncBackupArray,
            CloneVmInstanceInventory cloneVmInstanceInventory, WhileCompletion whileCompletion) {
        super(backup, asyncBackupArray);
        this.outer = o2;
        this.inv = cloneVmInstanceInventory;
        this.compl = whileCompletion;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            inv.getInventory().setState(VmInstanceState.Running.toString());
        } else {
            // The error is kept per clone rather than failing the loop, so other clones' results
            // are kept.
            inv.setError(reply.getError());
        }

        // Reached on both branches; without it the While would never complete.
        compl.done();
    }
}
