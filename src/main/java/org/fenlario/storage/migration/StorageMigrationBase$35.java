/*
 * Success handler for a MigrateImageOnBackupStorageMsg flow. It reads the destination image UUID
 * from the flow data, loads that image record through dbf, puts its ImageInventory in the reply
 * and sends the reply for the message on the bus. handle sets thread context, then routes through
 * AsyncBackupAspect around advice, whose AjcClosure1 calls handle_aroundBody0.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.storage.migration.backup.MigrateImageOnBackupStorageMsg;
import org.fenlario.storage.migration.backup.MigrateImageOnBackupStorageReply;

class StorageMigrationBase$35 extends FlowDoneHandler {
   final StorageMigrationBase outer;
   private final MigrateImageOnBackupStorageReply reply;
   private final MigrateImageOnBackupStorageMsg msg;

   /**
    * reply and msg are fixed here, so the handler answers exactly the message it was built with.
    */
   StorageMigrationBase$35(StorageMigrationBase base, AsyncBackup backup, AsyncBackup[] backups, MigrateImageOnBackupStorageReply reply, MigrateImageOnBackupStorageMsg msg) {
      this.outer = base;
      this.reply = reply;
      this.msg = msg;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Index 0 holds the handler and index 1 the data map, matching the state[1] cast to Map in
      // AjcClosure1.
      Object[] os = new Object[]{this, data};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
            new StorageMigrationBase$35$AjcClosure1(os));
   }

   // $FF: synthetic method
   static final void handle_aroundBody0(StorageMigrationBase$35 self, Map data) {
      // Expects the flow to have stored the destination image UUID under image_uuid. A missing key
      // yields null, which is passed straight to findByUuid.
      String imageUuid = (String)data.get("image_uuid");
      ImageVO dstImageVO = (ImageVO)self.outer.dbf.findByUuid(imageUuid, ImageVO.class);
      ImageInventory dstImageInv = ImageInventory.valueOf(dstImageVO);
      self.reply.setInventory(dstImageInv);
      // The reply is sent only after setInventory, so the caller gets the loaded destination image
      // in it.
      self.outer.bus.reply(self.msg, self.reply);
   }
}
