/*
 * Chain task for an APIDeleteVipQosMsg; its sync signature comes from the manager's
 * getThreadSyncSignature on the message uuid. run passes through SetThreadContextAspect and
 * AsyncBackupAspect, using closure 3 to reach run_aroundBody2. That method wraps the body in
 * LogSafeAspect, using closure 1 to reach run_aroundBody0. The body builds the reply, normalises
 * the port, and calls access$4 with a VipQosManagerImpl$5$1 completion. That completion publishes
 * the reply and advances the chain.
 */
package org.fenlario.network.service.vipQos;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.network.service.vip.APIDeleteVipQosEvent;
import org.fenlario.network.service.vip.APIDeleteVipQosMsg;

class VipQosManagerImpl$5 extends ChainTask {
    final /* synthetic */ VipQosManagerImpl manager;
    private final /* synthetic */ APIDeleteVipQosMsg val$msg;

    VipQosManagerImpl$5(VipQosManagerImpl this$0, AsyncBackup backup, AsyncBackup[] tasksFollowing, APIDeleteVipQosMsg msg) {
        this.manager = this$0;
        this.val$msg =  msg;
        super(backup, tasksFollowing);
        // The PassMaskWordsAspect advice is in a finally block, so it runs even if the
        // thread-context advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        return this.manager.getThreadSyncSignature(this.val$msg.getUuid());
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VipQosManagerImpl$5$AjcClosure3(args));
    }

    /**
     * Returns the sync signature, so the task's name equals its grouping key.
     */
    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(VipQosManagerImpl$5 ajc$this, SyncTaskChain chain) {
        // The reply is tied to the request by the message id.
        APIDeleteVipQosEvent evt = new APIDeleteVipQosEvent(ajc$this.val$msg.getId());
        String uuid = ajc$this.val$msg.getUuid();
        // A missing port becomes 0. The completion makes the same substitution when it looks up
        // the record, so both sides query the same port.
        int intValue = ajc$this.val$msg.getPort() == null ? 0 : ajc$this.val$msg.getPort().intValue();
        // The chain is passed both as the completion's backup and as the chain it will advance,
        // with no further backups.
        VipQosManagerImpl$5$1 completion = new VipQosManagerImpl$5$1(ajc$this, chain, new AsyncBackup[0], ajc$this.val$msg, evt, chain);
        VipQosManagerImpl.access$4(ajc$this.manager, uuid, intValue, completion);
    }

    /**
     * Packs the task and the chain into the closure's arguments so LogSafeAspect can wrap
     * run_aroundBody0.
     */
    static final void run_aroundBody2(VipQosManagerImpl$5 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new VipQosManagerImpl$5$AjcClosure1(args));
    }
}
