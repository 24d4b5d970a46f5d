/*
 * Callback for the router's reply to the create command. It decides the outcome of the create from
 * the bus result and the agent response. On failure it removes the record, and on success it fills
 * the event inventory. It then calls done on the create completion and advances the per-VIP task
 * chain. The call to run is routed through the thread-context aspect and the async backup aspect,
 * and the backup aspect executes the body.
 */
package org.fenlario.ipsec;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply;
import org.fenlario.network.service.virtualrouter.VirtualRouterCommands;
import org.fenlario.core.Platform;

/**
 * Reply of the virtual router to the create command. A failure removes the recorded connection
 * and puts the error on the event; either way the create completion publishes the event and the
 * task chain moves on.
 */
class IPsecManagerImpl$3$2 extends CloudBusCallBack {
    private final SyncTaskChain chain;
    private final IPsecConnectionVO vo;
    private final APICreateIPsecConnectionEvent evt;
    private final IPsecManagerImpl$3$1 completion;
    final IPsecManagerImpl$3 outer;

    /**
     * Super receives the backup objects for the backup aspect. The thread-context aspect call
     * comes after every field is assigned.
     */
    IPsecManagerImpl$3$2(IPsecManagerImpl$3 outer, AsyncBackup backup, AsyncBackup[] backups, SyncTaskChain chain,
                         IPsecConnectionVO vo, APICreateIPsecConnectionEvent evt, IPsecManagerImpl$3$1 completion) {
        super(backup, backups);
        this.outer = outer;
        this.chain = chain;
        this.vo = vo;
        this.evt = evt;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Example: the bus succeeds, but the agent answers with a failure "e". The event then gets an
     * operr error naming the connection uuid and "e", the record is deleted, and no inventory is
     * set.
     */
    static final void run_aroundBody0(IPsecManagerImpl$3$2 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.evt.setError(reply.getError());
        } else {
            // The cast holds because the request was a VirtualRouterAsyncHttpCallMsg. toResponse
            // parses the agent's body as an AgentResponse.
            VirtualRouterCommands.AgentResponse rsp = ((VirtualRouterAsyncHttpCallReply) reply).toResponse(VirtualRouterCommands.AgentResponse.class);
            if (!rsp.isSuccess()) {
                callback.evt.setError(Platform.operr("failed to create ipsec connection[uuid:%s] on virtual router, %s", callback.vo.getUuid(), rsp.getError()));
            }
        }
        // This one check covers both error sources set above.
        if (callback.evt.getError() != null) {
            // Deleting the stored row means a failed create leaves no connection record.
            callback.outer.manager.dbf.remove(callback.vo);
        } else {
            callback.evt.setInventory(IPsecConnectionInventory.valueOf(callback.vo));
        }
        // done runs before next, so the event is handled before the next creation on this VIP can
        // start.
        callback.completion.done();
        callback.chain.next();
    }

    /**
     * The thread context is set before the around advice. The advice receives a closure over this
     * callback and the reply.
     */
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new IPsecManagerImpl$3$2$AjcClosure1(new Object[]{this, reply}));
    }
}
