/*
 * Answers a CheckMountDomainMsg from a JSON REST call to the KVM agent, whose answer arrives as a
 * CheckMountDomainResponse. fail and success each enter through the thread-context aspect and then
 * the async-backup around advice. Their closures call fail_aroundBody0 or success_aroundBody2, and
 * both bodies finish by sending reply for msg.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.CheckMountDomainMsg;
import org.fenlario.header.host.CheckMountDomainReply;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class MevocoHostBase$16 extends JsonAsyncRESTCallback<MevocoKVMAgentCommands.CheckMountDomainResponse> {
   final MevocoHostBase host;
   private final CheckMountDomainReply reply;
   private final CheckMountDomainMsg msg;

   MevocoHostBase$16(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] backups, CheckMountDomainReply reply, CheckMountDomainMsg msg) {
      this.host = host;
      this.reply = reply;
      this.msg = msg;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void fail(ErrorCode err) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[]{this, err};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$16$AjcClosure1(os));
   }

   public void success(MevocoKVMAgentCommands.CheckMountDomainResponse ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[]{this, ret};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$16$AjcClosure3(os));
   }

   /**
    * Returns the same type as the generic parameter, so success receives a
    * CheckMountDomainResponse.
    */
   public Class<MevocoKVMAgentCommands.CheckMountDomainResponse> getReturnClass() {
      return MevocoKVMAgentCommands.CheckMountDomainResponse.class;
   }

   static final void fail_aroundBody0(MevocoHostBase$16 ajc$this, ErrorCode err) {
      // When the call itself fails, only err is recorded and active is left unset.
      ajc$this.reply.setError(err);
      ajc$this.host.bus.reply(ajc$this.msg, ajc$this.reply);
   }

   static final void success_aroundBody2(MevocoHostBase$16 ajc$this, MevocoKVMAgentCommands.CheckMountDomainResponse ret) {
      if (!ret.isSuccess()) {
         ajc$this.reply.setError(Platform.operr("operation error, because:%s", new Object[]{ret.getError()}));
      }

      // This runs even when the agent reports failure, so such a reply carries both an error and
      // the agent's active value.
      ajc$this.reply.setActive(ret.active);
      ajc$this.host.bus.reply(ajc$this.msg, ajc$this.reply);
   }
}
