/*
 * Done handler of the delete-bits chain, reached after both steps have succeeded. handle applies
 * the thread context and then runs the body under async-backup advice. The body removes the
 * resource reference record for the bits and replies to the original message with the reply the
 * first step stored on the shared flow.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;

class ZsesPrimaryStorageBase$11$3 extends FlowDoneHandler {
    final ZsesPrimaryStorageBase$11 parent;
    private final DeleteBitsOnPrimaryStorageMsg val$msg;

    ZsesPrimaryStorageBase$11$3(ZsesPrimaryStorageBase$11 lambda6, AsyncBackup __ab, AsyncBackup[] __list,
            DeleteBitsOnPrimaryStorageMsg deleteBitsOnPrimaryStorageMsg) {
        super(__ab, __list);
        this.parent = lambda6;
        this.val$msg = deleteBitsOnPrimaryStorageMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = data;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new ZsesPrimaryStorageBase$11$3$AjcClosure1(objArr));
    }

    static final void handle_aroundBody0(ZsesPrimaryStorageBase$11$3 ajc$this, Map data) {
        // The reference is dropped before the reply is sent, so the sender hears back only once
        // the record is gone.
        ajc$this.parent.base.deleteResourceRefVO(ajc$this.val$msg.getBitsUuid());
        ajc$this.parent.base.bus.reply(ajc$this.val$msg, ajc$this.parent.reply);
    }
}
