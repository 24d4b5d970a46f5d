/*
 * Wraps an APIs set-VIP-QoS request as a chain task whose sync signature comes from the manager's
 * getThreadSyncSignature applied to the message's VIP uuid, so it is grouped with other tasks on
 * that VIP. The constructor runs the HasThreadContextAspect and PassMaskWordsAspect after-advice.
 * run enters through SetThreadContextAspect and AsyncBackupAspect around advice. run_aroundBody2
 * adds LogSafeAspect around advice. run_aroundBody0 does the work.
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
import org.fenlario.header.vipQos.APISetVipQosMsg;

class VipQosManagerImpl$3 extends ChainTask {
    final /* synthetic */ VipQosManagerImpl manager;
    /**
     * The request being applied; also the source of the VIP uuid used for the sync signature.
     */
    private final /* synthetic */ APISetVipQosMsg val$msg;

    VipQosManagerImpl$3(VipQosManagerImpl this$0, AsyncBackup backup, AsyncBackup[] tasksFollowing, APISetVipQosMsg msg) {
        this.manager = this$0;
        this.val$msg =  msg;
        // The PassMaskWordsAspect advice sits in a finally block, so it still runs if the
        // HasThreadContextAspect advice throws.
        super(backup, tasksFollowing);
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        return this.manager.getThreadSyncSignature(this.val$msg.getVipUuid());
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VipQosManagerImpl$3$AjcClosure3(args));
    }

    /**
     * Returns the sync signature itself, so the task's name and its grouping key are the same
     * string.
     */
    public String getName() {
        return getSyncSignature();
    }

    /**
     * Calls access$2 with the message and a VipQosManagerImpl$3$1 completion, which receives the
     * chain as its only backup and as a separate argument.
     */
    static final void run_aroundBody0(VipQosManagerImpl$3 ajc$this, SyncTaskChain chain) {
        VipQosManagerImpl.access$2(ajc$this.manager, ajc$this.val$msg,
                new VipQosManagerImpl$3$1(ajc$this, new AsyncBackup[]{chain}, ajc$this.val$msg, chain));
    }

    static final void run_aroundBody2(VipQosManagerImpl$3 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new VipQosManagerImpl$3$AjcClosure1(args));
    }
}
