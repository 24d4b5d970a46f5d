/*
 * Relays one host's network facts to the API caller. On failure it copies the error onto the reply
 * built beforehand. On success it copies bondings and NICs from the GetHostNetworkFactsReply
 * unchanged, with no filtering, sorting or paging. The API reply is sent on both paths. run sets
 * thread context, then goes through AsyncBackupAspect to run_aroundBody0.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.APIGetHostNetworkFactsMsg;
import org.fenlario.header.host.APIGetHostNetworkFactsReply;
import org.fenlario.header.host.GetHostNetworkFactsReply;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$23 extends CloudBusCallBack {
    final MevocoHostManagerImpl impl;
    private final APIGetHostNetworkFactsReply reply;
    private final APIGetHostNetworkFactsMsg msg;

    MevocoHostManagerImpl$23(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIGetHostNetworkFactsReply reply, APIGetHostNetworkFactsMsg msg) {
        super(backup, backups);
        this.impl = impl;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostManagerImpl$23$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$23 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.reply.setError(reply.getError());
        } else {
            // castReply is reached only after isSuccess, so the cast is attempted only on a
            // successful reply.
            GetHostNetworkFactsReply rsp = (GetHostNetworkFactsReply) reply.castReply();
            callback.reply.setBondings(rsp.getBondings());
            callback.reply.setNics(rsp.getNics());
        }

        // Sends the stored API reply; the reply parameter here is the host's reply and is not what
        // is returned.
        callback.impl.bus.reply(callback.msg, callback.reply);
    }
}
