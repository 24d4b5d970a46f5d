/*
 * Error handler for the reconnect flow. Any step failure reaches the caller's completion as a
 * failure carrying the same error code. Like the other callbacks, the public handle method passes
 * through thread-context and async-backup advice before the static body runs.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class ZsesPrimaryStorageBase$19$3 extends FlowErrorHandler {
    final ZsesPrimaryStorageBase$19 flow;
    private final Completion completion;

    ZsesPrimaryStorageBase$19$3(ZsesPrimaryStorageBase$19 flow, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.flow = flow;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new ZsesPrimaryStorageBase$19$3$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(ZsesPrimaryStorageBase$19$3 ajc$this, ErrorCode errCode, Map data) {
        // Forwards the flow's error code unchanged. Nothing else is reported for the failure.
        ajc$this.completion.fail(errCode);
    }
}
