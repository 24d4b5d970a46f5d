/*
 * Bus callback for a zero-copy enable request sent to a KVM host; it turns the host's reply into
 * the answer to the original ChangeZeroCopyStateMsg. run applies the SetThreadContextAspect
 * before-advice, then routes through AsyncBackupAspect to the static body. Each path of that body
 * sends exactly one bus.reply, reusing the received reply object.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.ChangeZeroCopyStateMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostManagerImpl$35 extends CloudBusCallBack {
   final MevocoHostManagerImpl this$0;
   private final ChangeZeroCopyStateMsg msg;

   MevocoHostManagerImpl$35(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, ChangeZeroCopyStateMsg msg) {
      super(backup, backups);
      this.this$0 = impl;
      this.msg = msg;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] state = new Object[]{this, reply};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostManagerImpl$35$AjcClosure1(state));
   }

   static final void run_aroundBody0(MevocoHostManagerImpl$35 callback, MessageReply reply) {
      // A failed bus reply goes back to the caller with its own error, and the agent response is
      // not parsed.
      if (!reply.isSuccess()) {
         reply.setError(reply.getError());
         callback.this$0.bus.reply(callback.msg, reply);
      } else {
         KVMHostAsyncHttpCallReply httpReply = (KVMHostAsyncHttpCallReply)reply.castReply();
         MevocoKVMAgentCommands.EnableZeroCopyResponse rsp = (MevocoKVMAgentCommands.EnableZeroCopyResponse)httpReply.toResponse(MevocoKVMAgentCommands.EnableZeroCopyResponse.class);
         // The transport can succeed while the agent reports failure; in that case the agent's
         // error text is wrapped with Platform.operr and set on the same reply before it is sent.
         if (!rsp.isSuccess()) {
            reply.setError(Platform.operr("%s", new Object[]{rsp.getError()}));
         } else {
            MevocoHostManagerImpl.logger.info(String.format("Host:%s has changed zero copy state to %s", callback.msg.getHostUuid(), callback.msg.getValue()));
         }

         callback.this$0.bus.reply(callback.msg, reply);
      }

   }
}
