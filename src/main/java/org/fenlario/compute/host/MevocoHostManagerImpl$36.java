/*
 * Bus callback for a zero-copy disable request to a KVM host. It follows the enable case but
 * parses a DisableZeroCopyResponse, and it sends the received reply itself back as the answer to
 * the ChangeZeroCopyStateMsg. run applies the SetThreadContextAspect before-advice, then
 * AsyncBackupAspect's around advice invokes the static body through its closure.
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

class MevocoHostManagerImpl$36 extends CloudBusCallBack {
   final MevocoHostManagerImpl this$0;
   private final ChangeZeroCopyStateMsg msg;

   MevocoHostManagerImpl$36(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, ChangeZeroCopyStateMsg msg) {
      super(backup, backups);
      this.this$0 = impl;
      this.msg = msg;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] state = new Object[]{this, reply};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostManagerImpl$36$AjcClosure1(state));
   }

   static final void run_aroundBody0(MevocoHostManagerImpl$36 callback, MessageReply reply) {
      // On a failed bus reply, the error already on it is passed back and the agent response is
      // never read.
      if (!reply.isSuccess()) {
         reply.setError(reply.getError());
         callback.this$0.bus.reply(callback.msg, reply);
      } else {
         // A successful reply is cast to KVMHostAsyncHttpCallReply and converted into a
         // DisableZeroCopyResponse, whose own success flag decides the outcome.
         KVMHostAsyncHttpCallReply httpReply = (KVMHostAsyncHttpCallReply)reply.castReply();
         MevocoKVMAgentCommands.DisableZeroCopyResponse rsp = (MevocoKVMAgentCommands.DisableZeroCopyResponse)httpReply.toResponse(MevocoKVMAgentCommands.DisableZeroCopyResponse.class);
         if (!rsp.isSuccess()) {
            // An agent-side failure becomes an operr error on the reply; otherwise the change is
            // logged, and either way exactly one reply goes to msg.
            reply.setError(Platform.operr("%s", new Object[]{rsp.getError()}));
         } else {
            MevocoHostManagerImpl.logger.info(String.format("Host:%s has changed zero copystate to %s", callback.msg.getHostUuid(), callback.msg.getValue()));
         }

         callback.this$0.bus.reply(callback.msg, reply);
      }

   }
}
