/*
 * Error handler for the volume migration chain. It copies the chain's error code onto the prepared
 * migration reply and sends that reply to the sender of the original request. Its entry point
 * packs the handler, the error code and the data map into a closure. The async-backup aspect's
 * around advice then calls the static body through it.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVolumeReply;

class StorageMigrationBase$26 extends FlowErrorHandler {
    final StorageMigrationBase base;
    private final PrimaryStorageMigrateVolumeReply mreply;
    private final PrimaryStorageMigrateVolumeMsg msg;

    // restores the thread context, then runs the body inside the async-backup advice
    public void handle(ErrorCode errCode, Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[3];
      // Slots 0, 1 and 2 hold the handler, the error code and the data map, in the order the
      // closure reads them.
      args[0] = this;
      args[1] = errCode;
      args[2] = data;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
              new StorageMigrationBase$26$AjcClosure1(args));
    }

    static final void handle_aroundBody0(StorageMigrationBase$26 handler, ErrorCode errCode, Map data) {
      // The error must be set before reply is called, because the reply leaves at once; otherwise
      // the sender would get a reply with no error attached.
      handler.mreply.setError(errCode);
      handler.base.bus.reply(handler.msg, handler.mreply);
    }

    StorageMigrationBase$26(StorageMigrationBase base, AsyncBackup asyncBackup, AsyncBackup[] backups, PrimaryStorageMigrateVolumeReply primaryStorageMigrateVolumeReply, PrimaryStorageMigrateVolumeMsg msg) {
      super(asyncBackup, backups);
      this.base = base;
      this.mreply = primaryStorageMigrateVolumeReply;
      this.msg = msg;
      // The thread-context after advice runs last, once all three fields are assigned.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
  }
