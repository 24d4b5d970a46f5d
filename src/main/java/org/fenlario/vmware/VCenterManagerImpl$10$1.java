/*
 * Completion for a vCenter update task. It builds one APIUpdateVCenterEvent for the request
 * message id. On either outcome it fills that event with the returned inventory or the error,
 * publishes it on the owner's bus and advances the task chain.
 */
package org.fenlario.vmware;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class VCenterManagerImpl$10$1 extends ReturnValueCompletion<VCenterInventory> {
    final APIUpdateVCenterEvent evt;
    final VCenterManagerImpl$10 outer;
    private final SyncTaskChain chain;

    VCenterManagerImpl$10$1(VCenterManagerImpl$10 outer, AsyncBackup backup, final AsyncBackup[] backups, APIUpdateVCenterMsg msg, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.chain = chain;
        // The event is created up front, so success and fail both publish this same object.
        evt = new APIUpdateVCenterEvent(msg.getId());
    }

    @Override
    public void success(VCenterInventory returnValue) {
        evt.setInventory(returnValue);
        outer.impl.bus.publish(evt);
        // Both paths end with chain.next(), so the chain moves on whether the update succeeded or
        // failed.
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        evt.setError(errorCode);
        outer.impl.bus.publish(evt);
        chain.next();
    }
}
