/*
 * Answers a ResizeVolumeOnKvmMsg after the KVM agent replies to a resize request sent as a JSON
 * REST call. On success the caller gets back the volume inventory captured at construction. From
 * ResizeVolumeResponse only the success flag and the error are read. fail and success go through
 * the thread-context aspect and the async-backup around advice, whose closures run
 * fail_aroundBody0 and success_aroundBody2, and each ends with one bus reply for msg.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.ResizeVolumeOnHypervisorReply;
import org.fenlario.header.host.ResizeVolumeOnKvmMsg;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.volume.VolumeInventory;

class MevocoHostBase$17 extends JsonAsyncRESTCallback<MevocoKVMAgentCommands.ResizeVolumeResponse> {
   final MevocoHostBase host;
   private final ResizeVolumeOnHypervisorReply reply;
   private final ResizeVolumeOnKvmMsg msg;
   /**
    * The inventory passed in by the caller is attached to the reply as it is. This class never
    * updates it from the agent's response.
    */
   private final VolumeInventory volume;

   MevocoHostBase$17(MevocoHostBase host, AsyncBackup backup, AsyncBackup[] backups, ResizeVolumeOnHypervisorReply reply, ResizeVolumeOnKvmMsg msg, VolumeInventory inventory) {
      this.host = host;
      this.reply = reply;
      this.msg = msg;
      this.volume = inventory;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void fail(ErrorCode err) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[]{this, err};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new MevocoHostBase$17$AjcClosure1(os));
   }

   public void success(MevocoKVMAgentCommands.ResizeVolumeResponse ret) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[]{this, ret};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new MevocoHostBase$17$AjcClosure3(os));
   }

   public Class<MevocoKVMAgentCommands.ResizeVolumeResponse> getReturnClass() {
      return MevocoKVMAgentCommands.ResizeVolumeResponse.class;
   }

   static final void fail_aroundBody0(MevocoHostBase$17 ajc$this, ErrorCode err) {
      // A call failure records the error only, and no volume is set on the reply.
      ajc$this.reply.setError(err);
      ajc$this.host.bus.reply(ajc$this.msg, ajc$this.reply);
   }

   static final void success_aroundBody2(MevocoHostBase$17 ajc$this, MevocoKVMAgentCommands.ResizeVolumeResponse ret) {
      if (!ret.isSuccess()) {
         // An agent-level failure wraps its text with the "operation error, because" prefix and
         // leaves the reply's volume unset.
         ajc$this.reply.setError(Platform.operr("operation error, because %s", new Object[]{ret.getError()}));
         ajc$this.host.bus.reply(ajc$this.msg, ajc$this.reply);
      } else {
         ajc$this.reply.setVolume(ajc$this.volume);
         ajc$this.host.bus.reply(ajc$this.msg, ajc$this.reply);
      }
   }
}
