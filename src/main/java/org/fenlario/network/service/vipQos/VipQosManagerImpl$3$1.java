package org.fenlario.network.service.vipQos;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vipQos.APISetVipQosMsg;

/**
 * Advances the VIP's sync chain once a QoS set has published its event, on success or failure.
 */
class VipQosManagerImpl$3$1 extends NoErrorCompletion {
    final /* synthetic */ VipQosManagerImpl$3 task;
    private final /* synthetic */ APISetVipQosMsg val$msg;
    private final /* synthetic */ SyncTaskChain val$chain;

    VipQosManagerImpl$3$1(VipQosManagerImpl$3 this$1, AsyncBackup[] backups, APISetVipQosMsg msg, SyncTaskChain chain) {
        this.task = this$1;
        this.val$msg = msg;
        this.val$chain = chain;
        super(backups);
    }

    @Override
    public void done() {
        val$chain.next();
    }
}
