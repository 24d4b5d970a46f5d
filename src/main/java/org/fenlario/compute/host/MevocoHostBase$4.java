/*
 * Bus callback that forwards the reply of an InitQgaZWatchMonitorMsg back to that message's
 * sender. run restores the stored thread context and executes the static body inside the
 * async-backup advice.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.InitQgaZWatchMonitorMsg;
import org.fenlario.header.message.MessageReply;

class MevocoHostBase$4 extends CloudBusCallBack {
    final MevocoHostBase host;
    private final InitQgaZWatchMonitorMsg msg;

    MevocoHostBase$4(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] destBackups, InitQgaZWatchMonitorMsg msg) {
        super(backup, destBackups);
        this.host = host;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // restore the thread context, then run the body inside the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostBase$4$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoHostBase$4 self, MessageReply reply) {
        // A failure is only logged here; the caller learns of it from the forwarded reply itself.
        if (!reply.isSuccess()) {
            MevocoHostBase.logger.warn(String.format("failed to init qga zwatch monitor, %s", reply.getError()));
        }
        // The received reply is passed through unchanged, error included, so this callback adds
        // nothing to the answer.
        self.host.bus.reply(self.msg, reply);
    }
}
