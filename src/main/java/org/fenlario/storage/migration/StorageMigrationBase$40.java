/*
 * The success handler of the flow that discards volume data on primary storage. When the flow
 * completes, it sends the already prepared reply back to the sender of the discard message. The
 * handler runs after the thread context is set and inside the async-backup around advice.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.storage.migration.primary.DiscardVolumeDataOnPrimaryStorageMsg;
import org.fenlario.storage.migration.primary.DiscardVolumeDataOnPrimaryStorageReply;

class StorageMigrationBase$40 extends FlowDoneHandler {

    StorageMigrationBase$40(StorageMigrationBase base, AsyncBackup backup, AsyncBackup[] backups,
                            DiscardVolumeDataOnPrimaryStorageMsg msg, DiscardVolumeDataOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final StorageMigrationBase base;
    private final DiscardVolumeDataOnPrimaryStorageMsg msg;
    private final DiscardVolumeDataOnPrimaryStorageReply reply;

    public void handle(Map data) {
        // The thread context is set before the around advice, so the reply is sent in that
        // context.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new StorageMigrationBase$40$AjcClosure1(os));
    }

    static final void handle_aroundBody0(StorageMigrationBase$40 handler, Map data) {
        // On success the reply is sent without an error set. The flow data map isn't used.
        handler.base.bus.reply(handler.msg, handler.reply);
    }
}
