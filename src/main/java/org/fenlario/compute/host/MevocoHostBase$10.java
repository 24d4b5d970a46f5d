/*
 * Handles the agent's answer to a request for a host's physical memory facts. After the
 * thread-context and async-backup hooks, run_aroundBody0 turns a bus failure or an agent-reported
 * failure into an error on the reply. On success it gives the reported facts to the host object to
 * sync into the database, then answers with the inventories read back from the database for that
 * host. The message is answered on every path, and no task chain is advanced here.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.GetHostPhysicalMemoryFactsMsg;
import org.fenlario.header.host.GetHostPhysicalMemoryFactsReply;
import org.fenlario.header.host.HostPhysicalMemoryInventory;
import org.fenlario.header.host.HostPhysicalMemoryVO;
import org.fenlario.header.host.HostPhysicalMemoryVO_;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostBase$10 extends CloudBusCallBack {

    final MevocoHostBase host;
    private final GetHostPhysicalMemoryFactsReply greply;
    private final GetHostPhysicalMemoryFactsMsg msg;

    MevocoHostBase$10(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] backups, GetHostPhysicalMemoryFactsReply greply, GetHostPhysicalMemoryFactsMsg msg) {
        super(backup, backups);
        this.host = host;
        this.greply = greply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // the callback body runs through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        // The closure captures this callback and the reply so the around hook can call
        // run_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostBase$10$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoHostBase$10 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            // A bus failure is passed through unchanged, unlike the agent failure below, which is
            // wrapped.
            self.greply.setError(reply.getError());
        } else {
            KVMHostAsyncHttpCallReply r = reply.castReply();
            MevocoKVMAgentCommands.GetHostPhysicalMemoryFactsResponse rsp = r.toResponse(MevocoKVMAgentCommands.GetHostPhysicalMemoryFactsResponse.class);
            if (!rsp.isSuccess()) {
                // The agent's error text is embedded in the message of a new operation error.
                self.greply.setError(Platform.operr("operation error, because %s", rsp.getError()));
            } else {
                // The sync must finish before the query, because the reply lists what is stored
                // for the host afterwards, not the raw facts from the agent.
                self.host.syncHostPhysicalMemoryFactsInDb(self.msg.getHostUuid(), rsp.physicalMemoryFacts);
                self.greply.setInventories(HostPhysicalMemoryInventory.valueOf(Q.New(HostPhysicalMemoryVO.class).eq(HostPhysicalMemoryVO_.hostUuid, self.msg.getHostUuid()).list()));
            }
        }

        self.host.bus.reply(self.msg, self.greply);
    }
}
