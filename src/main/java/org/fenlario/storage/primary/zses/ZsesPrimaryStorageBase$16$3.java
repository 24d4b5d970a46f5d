/*
 * Done handler of the snapshot-deletion flow. When both steps succeed, it deletes the snapshot's
 * resource reference record and replies to the original message with the flow's shared reply.
 * Thread-context advice runs before the handler, and async-backup around advice wraps it. The real
 * body sits in a static method that is reached through the closure.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;

class ZsesPrimaryStorageBase$16$3 extends FlowDoneHandler {

    final ZsesPrimaryStorageBase$16 parent;
    private final DeleteSnapshotOnPrimaryStorageMsg msg;

    /**
     * The message is passed both as the AsyncBackup and as the message field, with an empty array
     * of other backups.
     */
    ZsesPrimaryStorageBase$16$3(ZsesPrimaryStorageBase$16 parent, AsyncBackup backup, AsyncBackup[] otherBackups, DeleteSnapshotOnPrimaryStorageMsg msg) {
        super(backup, otherBackups);
        this.parent = parent;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // the handler body runs inside the woven async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new ZsesPrimaryStorageBase$16$3$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(ZsesPrimaryStorageBase$16$3 handler, Map data) {
        // The reference record is removed before the reply, so the sender is answered only after
        // the record is gone.
        handler.parent.primaryStorage.deleteResourceRefVO(handler.msg.getSnapshot().getUuid());
        // Replies with the parent's shared reply field instead of building a new reply.
        handler.parent.primaryStorage.bus.reply(handler.msg, handler.parent.reply);
    }
}
