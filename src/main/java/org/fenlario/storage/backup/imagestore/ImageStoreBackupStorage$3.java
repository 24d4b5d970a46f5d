/*
 * Flow error handler that ends a workflow by failing the Completion it was given. handle runs
 * SetThreadContextAspect's before advice, then passes AsyncBackupAspect's around advice a closure
 * that calls handle_aroundBody0, which forwards only the error code.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class ImageStoreBackupStorage$3 extends FlowErrorHandler {
    private final Completion completion;

    ImageStoreBackupStorage$3(final ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.storage = storage;
        this.completion = completion;
        // The after advice runs once storage and completion are both assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final ImageStoreBackupStorage storage;

    @Override
    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // handle_aroundBody0 runs only when the around advice proceeds through
        // ImageStoreBackupStorage$3$AjcClosure1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new ImageStoreBackupStorage$3$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(ImageStoreBackupStorage$3 handler, ErrorCode errCode, Map data) {
        // The data map is not passed on; the completion sees the flow's error code alone.
        handler.completion.fail(errCode);
    }
}
