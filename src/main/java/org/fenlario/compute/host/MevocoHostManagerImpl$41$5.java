/*
 * Done handler for the MevocoHostManagerImpl$41 flow chain. handle applies
 * SetThreadContextAspect's before-advice, then passes a closure over (handler, data) to
 * AsyncBackupAspect's around-advice. The wrapped body, handle_aroundBody0, is empty, so any
 * completion effect comes only from the advice.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

//Aspect org.fenlario.header.HasThreadContextAspect
class MevocoHostManagerImpl$41$5 extends FlowDoneHandler {
    final MevocoHostManagerImpl$41 outer;

    /**
     * $41 passes a null backup here; the HasThreadContextAspect call runs after the outer
     * reference is stored.
     */
    MevocoHostManagerImpl$41$5(MevocoHostManagerImpl$41 outer, AsyncBackup backup, AsyncBackup... backups) {
        super(backup, backups);
        this.outer = outer;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map finalData) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds this handler and index 1 the data, the layout AjcClosure1 reads back.
        Object[] args = new Object[]{this, finalData};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MevocoHostManagerImpl$41$5$AjcClosure1(args));
    }

    static final void handle_aroundBody0(MevocoHostManagerImpl$41$5 handler, Map data) {}
}
