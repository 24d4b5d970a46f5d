/*
 * The error handler of the flow that discards volume data on primary storage. It copies the flow's
 * error into the prepared reply and sends it back to the sender of the discard message. It runs
 * after the thread context is set and inside the async-backup around advice.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.migration.primary.DiscardVolumeDataOnPrimaryStorageMsg;
import org.fenlario.storage.migration.primary.DiscardVolumeDataOnPrimaryStorageReply;

class StorageMigrationBase$41 extends FlowErrorHandler {

    StorageMigrationBase$41(StorageMigrationBase base, AsyncBackup backup, AsyncBackup[] backups,
                            DiscardVolumeDataOnPrimaryStorageReply reply, DiscardVolumeDataOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.base = base;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final StorageMigrationBase base;
    private final DiscardVolumeDataOnPrimaryStorageReply reply;
    private final DiscardVolumeDataOnPrimaryStorageMsg msg;

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[3];
        os[0] = this;
        os[1] = errCode;
        os[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new StorageMigrationBase$41$AjcClosure1(os));
    }

    static final void handle_aroundBody0(StorageMigrationBase$41 handler, ErrorCode errCode, Map data) {
        // The error has to be set before the reply is sent, so the sender receives a failed reply
        // and not one that looks successful.
        handler.reply.setError(errCode);
        handler.base.bus.reply(handler.msg, handler.reply);
    }
}
