/*
 * When the root-volume flow fails, copies the error code into the prepared reply and sends that
 * reply for the original message. handle runs SetThreadContextAspect's before advice. It then
 * hands a closure with the handler, error code and data to AsyncBackupAspect's around advice,
 * which reaches handle_aroundBody0 through ZsesKvmBackend$6$4$AjcClosure1.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;

class ZsesKvmBackend$6$4 extends FlowErrorHandler {
   private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;
   private final InstantiateVolumeOnPrimaryStorageReply reply;
   final ZsesKvmBackend$6 flow;

   ZsesKvmBackend$6$4(final ZsesKvmBackend$6 flow, final AsyncBackup backup, final AsyncBackup[] backups, final InstantiateVolumeOnPrimaryStorageReply reply, final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
      super(backup, backups);
      this.flow = flow;
      this.reply = reply;
      this.msg = msg;
      // Runs after every field is assigned, so the advice sees a complete handler.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(ErrorCode errCode, Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new ZsesKvmBackend$6$4$AjcClosure1(new Object[]{this, errCode, data}));
   }

   static final void handle_aroundBody0(ZsesKvmBackend$6$4 ajc$this, ErrorCode errCode, Map data) {
      // The reply gets the error but no volume, since setVolume is called only on the success path
      // in ZsesKvmBackend$6$3.
      ajc$this.reply.setError(errCode);
      ajc$this.flow.backend.bus.reply(ajc$this.msg, ajc$this.reply);
   }
}
