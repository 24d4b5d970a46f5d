/*
 * Collects one host's network-facts reply during a fan-out. The body stores the reply in a shared
 * map under the id of the GetHostNetworkFactsMsg that was sent, then calls done on the shared
 * WhileCompletion. run sets thread context first, then passes the callback and reply through
 * AsyncBackupAspect to run_aroundBody0.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.GetHostNetworkFactsMsg;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$21 extends CloudBusCallBack {
    final MevocoHostManagerImpl impl;
    private final Map replies;
    private final GetHostNetworkFactsMsg gmsg;
    private final WhileCompletion completion;

    MevocoHostManagerImpl$21(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, Map replies, GetHostNetworkFactsMsg gmsg, WhileCompletion completion) {
        super(backup, backups);
        this.impl = impl;
        this.replies = replies;
        this.gmsg = gmsg;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostManagerImpl$21$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$21 callback, MessageReply reply) {
        // Keyed by message id rather than host, so the cluster step can find each reply by walking
        // the same message list; a repeated id would overwrite.
        callback.replies.put(callback.gmsg.getId(), reply);
        // The put comes first, so the reply is already in the map when this item is counted as
        // finished.
        callback.completion.done();
    }
}
