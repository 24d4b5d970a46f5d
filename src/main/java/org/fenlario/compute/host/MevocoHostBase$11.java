/*
 * Handles the agent's answer to a request for a host's physical CPU facts. After the
 * thread-context and async-backup hooks, run_aroundBody0 turns a bus failure or an agent-reported
 * failure into an error on the reply. On success it has the host object sync the reported CPU
 * facts into the database, then answers with the inventories queried back for that host uuid. The
 * message is answered on every path.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.GetHostPhysicalCpuFactsMsg;
import org.fenlario.header.host.GetHostPhysicalCpuFactsReply;
import org.fenlario.header.host.HostPhysicalCpuInventory;
import org.fenlario.header.host.HostPhysicalCpuVO;
import org.fenlario.header.host.HostPhysicalCpuVO_;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostBase$11 extends CloudBusCallBack {

    final MevocoHostBase host;
    private final GetHostPhysicalCpuFactsReply greply;
    private final GetHostPhysicalCpuFactsMsg msg;

    MevocoHostBase$11(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] backups, GetHostPhysicalCpuFactsReply greply, GetHostPhysicalCpuFactsMsg msg) {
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
                new MevocoHostBase$11$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoHostBase$11 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            // A bus failure keeps its original error, while an agent failure below is wrapped in
            // an operation error with the agent's text.
            self.greply.setError(reply.getError());
        } else {
            KVMHostAsyncHttpCallReply r = reply.castReply();
            MevocoKVMAgentCommands.GetHostPhysicalCpuFactsResponse rsp = r.toResponse(MevocoKVMAgentCommands.GetHostPhysicalCpuFactsResponse.class);
            if (!rsp.isSuccess()) {
                self.greply.setError(Platform.operr("operation error, because %s", rsp.getError()));
            } else {
                // The sync runs first so that the query that follows returns the stored rows for
                // this host, and the reply reflects the database rather than the agent payload.
                self.host.syncHostPhysicalCpuFactsInDb(self.msg.getHostUuid(), rsp.physicalCpuFacts);
                self.greply.setInventories(HostPhysicalCpuInventory.valueOf(Q.New(HostPhysicalCpuVO.class).eq(HostPhysicalCpuVO_.hostUuid, self.msg.getHostUuid()).list()));
            }
        }

        self.host.bus.reply(self.msg, self.greply);
    }
}
