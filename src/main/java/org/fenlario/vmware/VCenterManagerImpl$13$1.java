/*
 * Completion for a vCenter deletion task that, on either outcome, sends a deletion event for the
 * message's vCenter uuid, publishes the APIDeleteVCenterEvent on the owner's bus and advances the
 * task chain. On failure the error is stored on the event first.
 */
package org.fenlario.vmware;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class VCenterManagerImpl$13$1 extends Completion {
    VCenterManagerImpl$13$1(VCenterManagerImpl$13 outer, AsyncBackup backup, final AsyncBackup[] backups, APIDeleteVCenterMsg msg, APIDeleteVCenterEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        this.evt = event;
        this.chain = chain;
    }

    @Override
    public void success() {
        outer.impl.sendVCenterDeletionEvent(msg.getVCenterUuid());
        outer.impl.bus.publish(evt);
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error goes on the event before it is published, so the published event carries it.
        evt.setError(errorCode);
        outer.impl.sendVCenterDeletionEvent(msg.getVCenterUuid());
        outer.impl.bus.publish(evt);
        chain.next();
    }


    final VCenterManagerImpl$13 outer;
    private final APIDeleteVCenterMsg msg;
    private final APIDeleteVCenterEvent evt;
    private final SyncTaskChain chain;
}
