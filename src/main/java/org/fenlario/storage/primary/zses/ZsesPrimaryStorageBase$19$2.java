/*
 * Done handler for the reconnect flow. When every step has succeeded, it asks the local
 * primary-storage service to recalculate this storage's capacity. It then reports success to the
 * caller's completion. The send takes no callback, so success is reported without waiting for the
 * recalculation to finish or succeed.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityMsg;

class ZsesPrimaryStorageBase$19$2 extends FlowDoneHandler {
    final ZsesPrimaryStorageBase$19 flow;
    /**
     * Caller's completion. It is finished here on success and by the error handler on failure.
     */
    private final Completion completion;

    ZsesPrimaryStorageBase$19$2(ZsesPrimaryStorageBase$19 flow, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.flow = flow;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new ZsesPrimaryStorageBase$19$2$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(ZsesPrimaryStorageBase$19$2 ajc$this, Map data) {
        // The recalculation targets only this storage, by its UUID.
        RecalculatePrimaryStorageCapacityMsg rmsg = new RecalculatePrimaryStorageCapacityMsg();
        rmsg.setPrimaryStorageUuid(ajc$this.flow.primaryStorage.self.getUuid());
        // Routes the message to the local "storage.primary" service rather than to a
        // resource-specific one.
        ajc$this.flow.primaryStorage.bus.makeLocalServiceId(rmsg, "storage.primary");
        ajc$this.flow.primaryStorage.bus.send(rmsg);
        // Reached right after the send, so a failed recalculation cannot turn this result into a
        // failure.
        ajc$this.completion.success();
    }
}
