/*
 * Chain task, without advice, that syncs one vCenter for an account. It calls the manager's
 * access$9 with the message's vCenter and account UUIDs and a completion that replies and advances
 * the chain; its signature comes from _access$5.
 */
package org.fenlario.vmware;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;

class VCenterManagerImpl$21 extends ChainTask {
    private final SyncVCenterMsg msg;
    final VCenterManagerImpl manager;

    VCenterManagerImpl$21(VCenterManagerImpl vcenterManagerImpl, AsyncBackup backup, AsyncBackup[] backups, SyncVCenterMsg syncVCenterMsg) {
        super(backup, backups);
        this.manager = vcenterManagerImpl;
        this.msg = syncVCenterMsg;
    }

    @Override
    public String getSyncSignature() {
        return VCenterManagerImpl._access$5(this.manager, this.msg);
    }

    @Override
    public void run(SyncTaskChain chain) {
        VCenterManagerImpl.access$9(this.manager, this.msg.getVCenterUuid(), this.msg.getAccountUuid(), new VCenterManagerImpl$21$1(this, chain, new AsyncBackup[]{this.msg}, this.msg, chain));
    }

    @Override
    public String getName() {
        // For example, account UUID "a1" gives "sync-vcenter-a1".
        return String.format("sync-vcenter-%s", this.msg.getAccountUuid());
    }
}
