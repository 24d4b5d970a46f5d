/*
 * A reply callback for the physical CPU facts request sent after a host connects. Its body runs
 * through AsyncBackupAspect's around advice, by way of a closure that holds this callback and the
 * reply. Whatever the reply, the trigger moves on, so a failed CPU read never fails or stops the
 * after-connect chain.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$40$3$1 extends CloudBusCallBack {
    final MevocoHostManagerImpl$40$3 flow;
    private final HostInventory host;
    private final FlowTrigger trigger;

    MevocoHostManagerImpl$40$3$1(MevocoHostManagerImpl$40$3 flow, AsyncBackup backup, AsyncBackup[] backups, HostInventory host, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.host = host;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostManagerImpl$40$3$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$40$3$1 callback, MessageReply reply) {
        // Only a failed reply is logged, with the host uuid and the error's details. A successful
        // reply is used no further here.
        if (!reply.isSuccess()) {
            MevocoHostManagerImpl.logger.warn(String.format("failed to get physical cpu facts after host[uuid:%s] connected, error: %s",
                    callback.host.getUuid(), reply.getError().getDetails()));
        }
        callback.trigger.next();
    }
}
