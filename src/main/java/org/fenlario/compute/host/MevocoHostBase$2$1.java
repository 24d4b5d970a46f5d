/*
 * Handles the reply to the memory-monitor start call sent by MevocoHostBase$2. It logs the
 * outcome, forwards the reply unchanged to the original StartHostPhysicalMemoryMonitorMsg, then
 * advances the task chain. The run method sets thread context and then reaches run_aroundBody0
 * through the async-backup around advice.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.StartHostPhysicalMemoryMonitorMsg;
import org.fenlario.header.message.MessageReply;

class MevocoHostBase$2$1 extends CloudBusCallBack {
    final MevocoHostBase$2 task;
    private final StartHostPhysicalMemoryMonitorMsg msg;
    /**
     * Task chain passed in by the task; it is held until the agent answers.
     */
    private final SyncTaskChain chain;

    MevocoHostBase$2$1(MevocoHostBase$2 task, AsyncBackup backup, AsyncBackup[] backups, StartHostPhysicalMemoryMonitorMsg msg, SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.msg = msg;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostBase$2$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoHostBase$2$1 callback, MessageReply reply) {
        // The outcome only picks the log level and wording; the same reply object is forwarded in
        // both cases.
        if (!reply.isSuccess()) {
            MevocoHostBase.logger.warn(String.format("failed to set hardware monitor initial at host[uuid:%s] after host connected: %s",
                    callback.msg.getHostUuid(), reply.getError()));
        } else {
            MevocoHostBase.logger.debug(String.format("successfully to set hardware monitor initial at host[uuid:%s] after host connected",
                    callback.msg.getHostUuid()));
        }
        callback.task.host.bus.reply(callback.msg, reply);
        // The chain is advanced only here, after the reply has been sent.
        callback.chain.next();
    }
}
