/*
 * Error handler of the delete-bits chain, run when either step fails. handle applies the thread
 * context, packs itself, the error code and the flow data into a closure, and runs the body under
 * async-backup advice. The body answers the original message with a fresh reply that carries the
 * error.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$11$4 extends FlowErrorHandler {
    final ZsesPrimaryStorageBase$11 parent;
    private final DeleteBitsOnPrimaryStorageMsg val$msg;

    ZsesPrimaryStorageBase$11$4(ZsesPrimaryStorageBase$11 lambda6, AsyncBackup __ab, AsyncBackup[] __list,
            DeleteBitsOnPrimaryStorageMsg deleteBitsOnPrimaryStorageMsg) {
        super(__ab, __list);
        this.parent = lambda6;
        this.val$msg = deleteBitsOnPrimaryStorageMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = errCode;
        objArr[2] = data;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new ZsesPrimaryStorageBase$11$4$AjcClosure1(objArr));
    }

    static final void handle_aroundBody0(ZsesPrimaryStorageBase$11$4 ajc$this, ErrorCode errCode, Map data) {
        // A new reply is built instead of the shared one, since a backend failure means the first
        // step never stored any reply; the data map goes unused.
        DeleteBitsOnPrimaryStorageReply reply = new DeleteBitsOnPrimaryStorageReply();
        reply.setError(errCode);
        ajc$this.parent.base.bus.reply(ajc$this.val$msg, reply);
    }
}
