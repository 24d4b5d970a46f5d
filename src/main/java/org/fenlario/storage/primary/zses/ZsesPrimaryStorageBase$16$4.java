/*
 * Error handler of the snapshot-deletion flow. If either step fails, it builds a fresh
 * delete-snapshot reply that carries the error code and sends it back for the original message. As
 * in the done handler, thread-context advice runs first and async-backup around advice wraps the
 * body, which runs in a static method through a closure.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$16$4 extends FlowErrorHandler {

    final ZsesPrimaryStorageBase$16 parent;
    private final DeleteSnapshotOnPrimaryStorageMsg msg;

    /**
     * The message doubles as the AsyncBackup for the advice, with no other backups.
     */
    ZsesPrimaryStorageBase$16$4(ZsesPrimaryStorageBase$16 parent, AsyncBackup backup, AsyncBackup[] otherBackups, DeleteSnapshotOnPrimaryStorageMsg msg) {
        super(backup, otherBackups);
        this.parent = parent;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        // the handler body runs inside the woven async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new ZsesPrimaryStorageBase$16$4$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(ZsesPrimaryStorageBase$16$4 handler, ErrorCode errCode, Map data) {
        // A new reply is built here, unlike the done handler, which reuses the flow's shared
        // reply, so the error is its only content.
        DeleteSnapshotOnPrimaryStorageReply reply = new DeleteSnapshotOnPrimaryStorageReply();
        reply.setError(errCode);
        // The resource reference record is left in place on this path, because only the done
        // handler deletes it.
        handler.parent.primaryStorage.bus.reply(handler.msg, reply);
    }
}
