/*
 * Done handler for MetaDataFlow. handle runs the SetThreadContextAspect advice, then wraps the
 * data map in MetaDataFlowDoneHandlerClosure for AsyncBackupAspect. That path ends in handleDone.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MetaDataFlowDoneHandler extends FlowDoneHandler {

    final MetaDataFlow metaDataFlow;

    /**
     * MetaDataFlow.setup creates this handler with a null parent and no others, and both are
     * handed to FlowDoneHandler as given.
     */
    MetaDataFlowDoneHandler(MetaDataFlow metaDataFlow, AsyncBackup parent, AsyncBackup... others) {
        super(parent, others);
        this.metaDataFlow = metaDataFlow;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MetaDataFlowDoneHandlerClosure(new Object[]{this, data}));
    }

    static final void handleDone(MetaDataFlowDoneHandler handler, Map data) {
        // nothing left to do once both flows have finished
    }
}
