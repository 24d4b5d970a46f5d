/*
 * Done handler for the chain that cancels a volume migration. When that chain completes, it sends
 * the prepared cancel reply back to the sender of the cancel request. Its entry point packs the
 * handler and the data map into a closure. The async-backup aspect's around advice then calls the
 * static body through it.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.storage.migration.primary.PrimaryStorageCancelMigrateVolumeMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageCancelMigrateVolumeReply;

class StorageMigrationBase$29 extends FlowDoneHandler {
    final StorageMigrationBase base;
    private final PrimaryStorageCancelMigrateVolumeMsg msg;
    private final PrimaryStorageCancelMigrateVolumeReply reply;

    // restores the thread context, then runs the body inside the async-backup advice
    public void handle(Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[2];
      args[0] = this;
      args[1] = data;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
              new StorageMigrationBase$29$AjcClosure1(args));
    }

    static final void handle_aroundBody0(StorageMigrationBase$29 handler, Map data) {
      // No error is set and nothing is added to the cancel reply here, so the requester receives
      // it as it was built.
      handler.base.bus.reply(handler.msg, handler.reply);
    }

    StorageMigrationBase$29(StorageMigrationBase base, AsyncBackup asyncBackup, AsyncBackup[] backups, PrimaryStorageCancelMigrateVolumeMsg msg, PrimaryStorageCancelMigrateVolumeReply reply) {
      super(asyncBackup, backups);
      this.base = base;
      this.msg = msg;
      this.reply = reply;
      // The thread-context after advice runs last, once base, message and reply are assigned.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
  }
