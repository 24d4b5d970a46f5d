/*
 * When the root-volume flow succeeds, fills in the volume's install path and format, attaches the
 * volume to the prepared reply and sends that reply for the original message. handle first runs
 * SetThreadContextAspect's before advice. It then passes a closure holding this handler and the
 * data map to AsyncBackupAspect's around advice, and the work itself happens in
 * handle_aroundBody0. The enclosing flow object is shared with the earlier steps, and its
 * volumeInstallPath is read only when handle runs, not at construction.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class ZsesKvmBackend$6$3 extends FlowDoneHandler {
	private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;
   private final ImageInventory image;
   private final VolumeInventory volume;
   private final InstantiateVolumeOnPrimaryStorageReply reply;
   final ZsesKvmBackend$6 flow;

   ZsesKvmBackend$6$3(final ZsesKvmBackend$6 flow, final AsyncBackup backup, final AsyncBackup[] backups, final VolumeInventory volume, final ImageInventory image, final InstantiateVolumeOnPrimaryStorageReply reply, final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
      super(backup, backups);
      this.flow = flow;
      this.volume = volume;
      this.image = image;
      this.reply = reply;
      this.msg = msg;
      // Runs HasThreadContextAspect's after advice on this handler as the last step, so every
      // field is already assigned when it runs.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new ZsesKvmBackend$6$3$AjcClosure1(new Object[]{this, data}));
   }

   static final void handle_aroundBody0(ZsesKvmBackend$6$3 ajc$this, Map data) {
      // The path is read from the flow after the steps have run, so a value stored there during
      // them ends up on the volume; if nothing was stored, the field is still null.
      ajc$this.volume.setInstallPath(ajc$this.flow.volumeInstallPath);
      ajc$this.volume.setFormat(ajc$this.image.getFormat());
      ajc$this.reply.setVolume(ajc$this.volume);
      ajc$this.flow.backend.bus.reply(ajc$this.msg, ajc$this.reply);
   }
}
