/*
 * Wraps a VM password change as a chain task: run hands the message and the chain itself to
 * base.changePassword rather than calling next here, and the task reports the base's
 * syncThreadName as its signature.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.APIChangeVmPasswordMsg;

class ChangePasswordChainTask extends ChainTask {
    ChangePasswordChainTask(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, APIChangeVmPasswordMsg msg) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
    }

    final MevocoVmInstanceBase base;
    private final APIChangeVmPasswordMsg msg;

    @Override
    public String getSyncSignature() {
        return base.syncThreadName;
    }

    @Override
    public void run(SyncTaskChain chain) {
        base.changePassword(msg, chain);
    }

    /**
     * Includes the VM uuid, giving names such as change-vm-password-<uuid> for the base's own VM.
     */
    @Override
    public String getName() {
        return String.format("change-vm-password-%s", base.self.getUuid());
    }
}
