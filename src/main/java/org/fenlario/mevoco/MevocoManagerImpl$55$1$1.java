/*
 * Done handler for one VM's add-volume chain. When the chain finishes without error, it completes
 * that VM's item in the While loop so that the loop can finish. handle sets the thread context and
 * runs markDone inside AsyncBackupAspect's around-advice through the closure. markDone ignores the
 * chain's data map.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MevocoManagerImpl$55$1$1 extends FlowDoneHandler {

    final MevocoManagerImpl$55$1 shareFlow;
    /**
     * Per-item completion of the While loop in the add-volume step; this handler shares it with
     * the chain's error handler.
     */
    private final WhileCompletion whileCompletion;

    MevocoManagerImpl$55$1$1(MevocoManagerImpl$55$1 shareFlow, AsyncBackup backup, AsyncBackup[] backups,
            WhileCompletion whileCompletion) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        this.whileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MevocoManagerImpl$55$1$1$AjcClosure1(new Object[]{this, data}));
    }

    static final void markDone(MevocoManagerImpl$55$1$1 self, Map data) {
        // Signals that this VM's disks are done. The error handler ends the same item by the same
        // call, so each chain ends its item through exactly one of the two handlers.
        self.whileCompletion.done();
    }
}
