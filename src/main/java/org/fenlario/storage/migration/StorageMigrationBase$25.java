/*
 * Done handler for the volume migration chain. When the chain completes, it sends the prepared
 * migration reply back to the sender of the original request. Its entry point packs the handler
 * and the data map into a closure. The async-backup aspect's around advice then calls the static
 * body through that closure.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeReply;

class StorageMigrationBase$25 extends FlowDoneHandler {
    final StorageMigrationBase base;
    private final PrimaryStorageMigrateVolumeMsg msg;
    private final PrimaryStorageMigrateVolumeReply mreply;

    // restores the thread context, then runs the body inside the async-backup advice
    public void handle(Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[2];
      // The handler goes in slot 0 and the data map in slot 1, the indexes the closure reads back.
      args[0] = this;
      args[1] = data;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
              new StorageMigrationBase$25$AjcClosure1(args));
    }

    static final void handle_aroundBody0(StorageMigrationBase$25 handler, Map data) {
      // Nothing is added to the reply here, so any inventory or other fields the requester should
      // see must already be set on it before the chain finishes.
      handler.base.bus.reply(handler.msg, handler.mreply);
    }

    StorageMigrationBase$25(StorageMigrationBase base, AsyncBackup asyncBackup, AsyncBackup[] backups, PrimaryStorageMigrateVolumeMsg msg, PrimaryStorageMigrateVolumeReply primaryStorageMigrateVolumeReply) {
      super(asyncBackup, backups);
      this.base = base;
      this.msg = msg;
      this.mreply = primaryStorageMigrateVolumeReply;
      // The thread-context after advice runs last, once base, message and reply are assigned.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
  }
