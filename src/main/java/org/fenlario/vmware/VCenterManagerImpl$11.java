/*
 * Chain task that deletes a vCenter in response to an APIDeleteVCenterMsg, with its sync signature
 * taken from the owner's computation over that message. run goes through AsyncBackupAspect advice,
 * then LogSafeAspect advice, before run_aroundBody0 builds the reply event. That body then calls
 * deleteVCenter with a VCenterManagerImpl$11$1 completion that publishes the event and calls
 * chain.next().
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class VCenterManagerImpl$11 extends ChainTask {
    VCenterManagerImpl$11(VCenterManagerImpl vmware, AsyncBackup backup, final AsyncBackup[] backups, APIDeleteVCenterMsg msg) {
        super(backup, backups);
        this.impl = vmware;
        this.msg = msg;
        // The finally block ensures the PassMaskWordsAspect after advice runs even if the
        // thread-context advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        return impl.getVCenterSyncSignature(msg);
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VCenterManagerImpl$11$AjcClosure3(args));
    }

    @Override
    public String getName() {
        // For example, a message uuid of abc gives the name update-vcenter-abc.
        return String.format("update-vcenter-%s", msg.getUuid());
    }

    static final void run_aroundBody0(VCenterManagerImpl$11 task, SyncTaskChain chain) {
        // The event is created before deleteVCenter so the completion can fill and publish it on
        // either outcome.
        APIDeleteVCenterEvent evt = new APIDeleteVCenterEvent(task.msg.getId());
        task.impl.deleteVCenter(task.msg,
                new VCenterManagerImpl$11$1(task, chain, new AsyncBackup[0], task.msg, evt, chain));
    }

    static final void run_aroundBody2(VCenterManagerImpl$11 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new VCenterManagerImpl$11$AjcClosure1(args));
    }

    final VCenterManagerImpl impl;

    private final APIDeleteVCenterMsg msg;
}
