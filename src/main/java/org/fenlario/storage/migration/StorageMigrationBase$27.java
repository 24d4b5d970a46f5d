/*
 * Bus reply callback that turns the reply to a volume migration on primary storage into the reply
 * for the original migrate request. On success it copies over the storage reply's inventory; on
 * failure it copies the storage error instead. Each path sends the reply to the requester once.
 * The callback and the reply are packed into a closure for the async-backup aspect's around
 * advice, which calls the static body.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.migration.primary.MigrateVolumeOnPrimaryStorageReply;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeReply;

class StorageMigrationBase$27 extends CloudBusCallBack {
    final StorageMigrationBase base;
    private final PrimaryStorageMigrateVolumeReply mreply;
    private final PrimaryStorageMigrateVolumeMsg msg;

    // restores the thread context, then runs the body inside the async-backup advice
    public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[2];
      args[0] = this;
      args[1] = reply;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
              new StorageMigrationBase$27$AjcClosure1(args));
    }

    static final void run_aroundBody0(StorageMigrationBase$27 callback, MessageReply reply) {
      // The branch decides whether the requester gets an inventory or an error; both branches end
      // with the same reply call.
      if (reply.isSuccess()) {
        // Only a successful reply is cast to the storage reply type, so an error reply never
        // reaches this cast.
        MigrateVolumeOnPrimaryStorageReply rly = (MigrateVolumeOnPrimaryStorageReply)reply.castReply();
        callback.mreply.setInventory(rly.getInventory());
        callback.base.bus.reply(callback.msg, callback.mreply);
      } else {
        // The error is copied unchanged, so the requester sees the storage layer's own error code.
        callback.mreply.setError(reply.getError());
        callback.base.bus.reply(callback.msg, callback.mreply);
      }
    }

    StorageMigrationBase$27(StorageMigrationBase base, AsyncBackup asyncBackup, AsyncBackup[] backups, PrimaryStorageMigrateVolumeReply primaryStorageMigrateVolumeReply, PrimaryStorageMigrateVolumeMsg msg) {
      super(asyncBackup, backups);
      this.base = base;
      this.mreply = primaryStorageMigrateVolumeReply;
      this.msg = msg;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
  }
