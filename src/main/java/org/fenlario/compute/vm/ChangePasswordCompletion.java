/*
 * Reports the outcome of a VM password change. Both success and failure publish an
 * APIChangeVmPasswordEvent keyed to the request's id, and then call next on the task chain held
 * since construction, so the chain is advanced whatever the result.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.APIChangeVmPasswordEvent;
import org.fenlario.header.vm.APIChangeVmPasswordMsg;
import org.fenlario.header.vm.VmErrors;

class ChangePasswordCompletion extends Completion {
    ChangePasswordCompletion(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, APIChangeVmPasswordMsg msg, SyncTaskChain taskChain) {
        super(backup,backups);
        this.base = base;
        this.msg = msg;
        this.taskChain = taskChain;
    }

    final MevocoVmInstanceBase base;
    private final APIChangeVmPasswordMsg msg;
    private final SyncTaskChain taskChain;

    @Override
    public void success() {
        APIChangeVmPasswordEvent evt = new APIChangeVmPasswordEvent(msg.getId());
        base.bus.publish(evt);
        // next comes after publish, so the event is sent before the chain moves on.
        taskChain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        APIChangeVmPasswordEvent evt = new APIChangeVmPasswordEvent(msg.getId());
        // The incoming error is not published as is but wrapped as the cause of a
        // CHANGE_VM_PASSWORD_ERROR.
        evt.setError(base.errf.instantiateErrorCode(VmErrors.CHANGE_VM_PASSWORD_ERROR, errorCode));
        base.bus.publish(evt);
        taskChain.next();
    }
}
