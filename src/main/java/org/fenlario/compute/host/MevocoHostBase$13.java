/*
 * Turns the outcome of an asynchronous bus call into the answer for an IdentifyHostMsg. run enters
 * the thread-context aspect, then hands a closure to the async-backup around advice, and that
 * closure calls run_aroundBody0 with the reply. The body marks identifyReply failed if either the
 * bus reply or the decoded agent response reports failure, then sends identifyReply back for msg.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.IdentifyHostMsg;
import org.fenlario.header.host.IdentifyHostReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostBase$13 extends CloudBusCallBack {
   final MevocoHostBase host;
   private final IdentifyHostReply identifyReply;
   private final IdentifyHostMsg msg;

   MevocoHostBase$13(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] backups, IdentifyHostReply identifyReply, IdentifyHostMsg msg) {
      this.host = host;
      this.identifyReply = identifyReply;
      this.msg = msg;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[]{this, reply};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostBase$13$AjcClosure1(os));
   }

   static final void run_aroundBody0(MevocoHostBase$13 ajc$this, MessageReply reply) {
      // A failed bus call copies its error code unchanged. An agent failure below instead wraps
      // the agent's text through Platform.operr.
      if (!reply.isSuccess()) {
         ajc$this.identifyReply.setSuccess(false);
         ajc$this.identifyReply.setError(reply.getError());
      } else {
         // A successful bus reply is cast to KVMHostAsyncHttpCallReply, and the agent's own
         // verdict is read from its body as an AgentResponse. A transport success can therefore
         // still end as a failure.
         KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply)reply.castReply();
         KVMAgentCommands.AgentResponse rsp = (KVMAgentCommands.AgentResponse)r.toResponse(KVMAgentCommands.AgentResponse.class);
         if (!rsp.isSuccess()) {
            ajc$this.identifyReply.setSuccess(false);
            ajc$this.identifyReply.setError(Platform.operr("operation error, because %s", new Object[]{rsp.getError()}));
         }
      }

      // This runs after both branches, so msg is answered whatever the outcome. On full success
      // identifyReply goes back as it was built.
      ajc$this.host.bus.reply(ajc$this.msg, ajc$this.identifyReply);
   }
}
