/*
 * Ends a workflow by reporting success to a waiting Completion. handle() applies thread context,
 * then passes a closure to an AsyncBackupAspect around advice, which runs handle_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class ImageStoreBackupStorage$4 extends FlowDoneHandler {
    ImageStoreBackupStorage$4(ImageStoreBackupStorage storage, AsyncBackup tag,
            AsyncBackup[] asyncBackups, Completion completion) {
        super(tag, asyncBackups);
        this.storage = storage;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final ImageStoreBackupStorage storage;

    private final Completion completion;

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new ImageStoreBackupStorage$4$AjcClosure1(args));
    }

    // body of handle(), run through the around closure
    static final void handle_aroundBody0(ImageStoreBackupStorage$4 handler, Map data) {
        // The flow's data map is ignored; calling completion.success() is the body's only effect.
        handler.completion.success();
    }
}
