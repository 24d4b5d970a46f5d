/*
 * Handles the agent's answer to a request that sets a KVM host's iSCSI initiator name. run passes
 * the reply through the thread-context hook and then the async-backup around hook, which reaches
 * run_aroundBody0 through the closure. That method fills the shared reply with either an error or
 * the refreshed host inventory, answers the original message, and then advances the task chain so
 * the next queued task for the host can start.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.UpdateHostIscsiInitiatorNameMsg;
import org.fenlario.header.host.UpdateHostIscsiInitiatorNameReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.kvm.KVMHostVO_;

class MevocoHostBase$1$1 extends CloudBusCallBack {

    /**
     * outer gives access to the host object's bus and database facade; ureply is filled here and
     * sent as the answer to msg.
     */
    final MevocoHostBase$1 outer;
    private final UpdateHostIscsiInitiatorNameReply ureply;
    private final UpdateHostIscsiInitiatorNameMsg msg;
    private final SyncTaskChain chain;

    MevocoHostBase$1$1(MevocoHostBase$1 outer, AsyncBackup backup, AsyncBackup[] backups, UpdateHostIscsiInitiatorNameReply reply, UpdateHostIscsiInitiatorNameMsg msg, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.ureply = reply;
        this.msg = msg;
        this.chain = chain;
        // The thread-context hook runs only after every field is assigned, so it sees a fully
        // built callback.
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
        // run_aroundBody0 when it proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoHostBase$1$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoHostBase$1$1 self, MessageReply reply) {
        // A failed bus reply becomes the cause of an operation error that names the host.
        if (!reply.isSuccess()) {
            self.ureply.setError(
                    Platform.operr("fail to update iscsi initiator name of host[uuid:%s]", self.msg.getHostUuid()).withCause(reply.getError())
            );
        } else {
            KVMHostAsyncHttpCallReply r = reply.castReply();
            MevocoKVMAgentCommands.UpdateHostIscsiInitiatorNameRsp rsp = r.toResponse(MevocoKVMAgentCommands.UpdateHostIscsiInitiatorNameRsp.class);
            // The agent answered but reported failure; its error text is attached as the opaque
            // field response.error, not as a cause.
            if (!rsp.isSuccess()) {
                self.ureply.setError(
                        Platform.operr("fail to update iscsi initiator name of host[uuid:%s]", self.msg.getHostUuid())
                                .withOpaque("response.error", rsp.getError())
                );
            } else {
                // Only when the agent succeeds is the new name written to the database; the row is
                // then reloaded so the returned inventory reflects the stored value.
                SQL.New(KVMHostVO.class).eq(ResourceVO_.uuid, self.msg.getHostUuid())
                        .set(KVMHostVO_.iscsiInitiatorName, self.msg.getIscsiInitiatorName())
                        .update();

                KVMHostVO vo = self.outer.host.dbf.findByUuid(self.msg.getHostUuid(), KVMHostVO.class);
                self.ureply.setInventory(KVMHostInventory.valueOf(vo));
            }
        }

        // The reply is sent on every path, and chain.next follows it; without next, later tasks
        // sharing this host's sync signature would wait forever.
        self.outer.host.bus.reply(self.msg, self.ureply);
        self.chain.next();
    }
}
