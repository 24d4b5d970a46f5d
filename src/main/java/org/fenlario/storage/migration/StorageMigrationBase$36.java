/*
 * Error handler for a MigrateImageOnBackupStorageMsg flow. When it is called, it copies the
 * ErrorCode into the reply and sends that reply for the original message on the bus. handle sets
 * thread context, then runs inside AsyncBackupAspect around advice, which proceeds through
 * AjcClosure1 into handle_aroundBody0.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.migration.backup.MigrateImageOnBackupStorageMsg;
import org.fenlario.storage.migration.backup.MigrateImageOnBackupStorageReply;

class StorageMigrationBase$36 extends FlowErrorHandler {
   final StorageMigrationBase outer;
   private final MigrateImageOnBackupStorageReply reply;
   private final MigrateImageOnBackupStorageMsg msg;

   StorageMigrationBase$36(StorageMigrationBase base, AsyncBackup backup, AsyncBackup[] backups, MigrateImageOnBackupStorageReply reply, MigrateImageOnBackupStorageMsg msg) {
      this.outer = base;
      this.reply = reply;
      this.msg = msg;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(ErrorCode errCode, Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // The order matters here. AjcClosure1 casts state[1] to ErrorCode and state[2] to Map.
      Object[] os = new Object[]{this, errCode, data};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
            new StorageMigrationBase$36$AjcClosure1(os));
   }

   // $FF: synthetic method
   static final void handle_aroundBody0(StorageMigrationBase$36 self, ErrorCode errCode, Map data) {
      // The data map is not read on this path. Only errCode reaches the reply before it is sent.
      self.reply.setError(errCode);
      self.outer.bus.reply(self.msg, self.reply);
   }
}
