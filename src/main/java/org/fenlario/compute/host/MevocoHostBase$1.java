/*
 * Queues an update of a host's iSCSI initiator name as a chain task, serialized per host so that
 * concurrent updates to one host run one at a time. run goes through the thread-context hook, the
 * async-backup around hook and the log-safe around hook, in that order, before run_aroundBody0
 * builds the agent command and sends it over the bus. The nested callback handles the agent's
 * answer, replies to the message and calls chain.next. The message and reply objects are handed on
 * to that callback.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.UpdateHostIscsiInitiatorNameMsg;
import org.fenlario.header.host.UpdateHostIscsiInitiatorNameReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;

class MevocoHostBase$1 extends ChainTask {

    final MevocoHostBase host;
    private final UpdateHostIscsiInitiatorNameMsg msg;
    private final UpdateHostIscsiInitiatorNameReply ureply;

    MevocoHostBase$1(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] backups, UpdateHostIscsiInitiatorNameMsg msg, UpdateHostIscsiInitiatorNameReply ureply) {
        super(backup, backups);
        this.host = host;
        this.msg = msg;
        this.ureply = ureply;
        // The finally makes the mask-words hook run even if the thread-context hook throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Tasks that return the same host id share one queue, which is what serializes the updates
        // to a host.
        return host.id;
    }

    @Override
    public void run(SyncTaskChain chain) {
        // the task body runs through the thread-context, async-backup and log-safe aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        // This closure leads to run_aroundBody2, which adds the log-safe layer before the real
        // body runs.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new MevocoHostBase$1$AjcClosure3(args));
    }

    @Override
    public String getName() {
        // For a host uuid of abc this gives update-iscsi-initiator-name-of-host-abc.
        return String.format("update-iscsi-initiator-name-of-host-%s", msg.getHostUuid());
    }

    static final void run_aroundBody0(MevocoHostBase$1 self, SyncTaskChain chain) {
        MevocoKVMAgentCommands.UpdateHostIscsiInitiatorNameCmd cmd = new MevocoKVMAgentCommands.UpdateHostIscsiInitiatorNameCmd();
        cmd.iscsiInitiatorName = self.msg.getIscsiInitiatorName();

        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setCommand(cmd);
        // The path selects the agent endpoint. The target service id is then derived from the host
        // uuid so the message reaches the service that owns that host.
        kmsg.setPath("/host/iscsiinitiatorname/update");
        kmsg.setHostUuid(self.msg.getHostUuid());
        self.host.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", self.msg.getHostUuid());
        // The chain doubles as the callback's backup argument, with an empty array of further
        // backups; the callback, not this task, calls chain.next.
        self.host.bus.send(kmsg, new MevocoHostBase$1$1(self, chain, new AsyncBackup[0], self.ureply, self.msg, chain));
    }

    static final void run_aroundBody2(MevocoHostBase$1 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new MevocoHostBase$1$AjcClosure1(args));
    }
}
