/*
 * Builds a shared workflow for creating a root volume from an image. It chains
 * DownloadImageToCacheFlow, then CreateVolumeFromCacheFlow, with ZsesKvmBackend$6$3 as the done
 * handler and ZsesKvmBackend$6$4 as the error handler. Both handlers reply to the same message
 * using the same reply object. Each step receives this object, so the package-private fields
 * primaryStorage, imageCache and volumeInstallPath are where state can pass between steps and
 * reach the done handler.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.volume.VolumeInventory;

class ZsesKvmBackend$6 extends ShareFlow {
   private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;
   private final VmInstanceSpec.ImageSpec spec;
   private final ImageInventory image;
   private final String bsType;
   private final VolumeInventory volume;
   private final InstantiateVolumeOnPrimaryStorageReply reply;
   /**
    * Set in the constructor from backend.getSelfInventory(), so it holds a value before any step
    * runs.
    */
   PrimaryStorageInventory primaryStorage;
   ImageCacheInventory imageCache;
   String volumeInstallPath;
   final ZsesKvmBackend backend;

   ZsesKvmBackend$6(final ZsesKvmBackend backend, final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg, final VmInstanceSpec.ImageSpec spec, final ImageInventory image, final String bsType, final VolumeInventory volume, final InstantiateVolumeOnPrimaryStorageReply reply) {
      this.backend = backend;
      this.msg = msg;
      this.spec = spec;
      this.image = image;
      this.bsType = bsType;
      this.volume = volume;
      this.reply = reply;
      this.primaryStorage = backend.getSelfInventory();
   }

   public void setup() {
      // Steps are added in call order, so the download step precedes the create step.
      this.flow(new DownloadImageToCacheFlow(this, this.msg, this.spec, this.image));
      this.flow(new CreateVolumeFromCacheFlow(this, this.bsType, this.volume, this.msg));
      // msg is passed as the single backup argument, with an empty backup array, to both handlers.
      this.done(new ZsesKvmBackend$6$3(this, this.msg, new AsyncBackup[0], this.volume, this.image, this.reply, this.msg));
      this.error(new ZsesKvmBackend$6$4(this, this.msg, new AsyncBackup[0], this.reply, this.msg));
   }
}
