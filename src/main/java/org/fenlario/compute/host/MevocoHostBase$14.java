/*
 * Answers a BlockStreamVolumeMsg once the asynchronous call to the KVM agent returns. run passes
 * through the thread-context aspect and then the async-backup around advice, whose closure invokes
 * run_aroundBody0. There are three outcomes: a failed bus call, an agent-reported failure, and
 * success. Each one sends blockReply back for msg, and the first two also attach an error.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.BlockStreamVolumeMsg;
import org.fenlario.header.host.BlockStreamVolumeReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostBase$14 extends CloudBusCallBack {
   final MevocoHostBase host;
   private final BlockStreamVolumeReply blockReply;
   private final BlockStreamVolumeMsg msg;

   MevocoHostBase$14(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] backups, BlockStreamVolumeReply blockReply, BlockStreamVolumeMsg msg) {
      this.host = host;
      this.blockReply = blockReply;
      this.msg = msg;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[]{this, reply};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostBase$14$AjcClosure1(os));
   }

   static final void run_aroundBody0(MevocoHostBase$14 ajc$this, MessageReply reply) {
      if (!reply.isSuccess()) {
         // Only the error is set on this path. Unlike the identify and snapshot callbacks, no
         // setSuccess(false) call is made.
         ajc$this.blockReply.setError(reply.getError());
         ajc$this.host.bus.reply(ajc$this.msg, ajc$this.blockReply);
      } else {
         KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply)reply.castReply();
         KVMAgentCommands.AgentResponse rsp = (KVMAgentCommands.AgentResponse)r.toResponse(KVMAgentCommands.AgentResponse.class);
         if (!rsp.isSuccess()) {
            // The agent's error text goes through Platform.operr with a bare %s format, so no
            // prefix of its own is added here.
            ajc$this.blockReply.setError(Platform.operr("%s", new Object[]{rsp.getError()}));
            ajc$this.host.bus.reply(ajc$this.msg, ajc$this.blockReply);
         } else {
            // On success blockReply is sent as constructed, with nothing copied from the agent
            // response.
            ajc$this.host.bus.reply(ajc$this.msg, ajc$this.blockReply);
         }
      }
   }
}
