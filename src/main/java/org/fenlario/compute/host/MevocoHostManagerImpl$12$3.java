/*
 * Done handler for the set-service-type flow. When the flow finishes, handle applies the
 * thread-context before-advice and routes the data map through the async backup aspect into
 * handle_aroundBody0, which reports success to the captured Completion. The map is passed along
 * but never read.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MevocoHostManagerImpl$12$3 extends FlowDoneHandler {
    final /* synthetic */ MevocoHostManagerImpl$12 this$1;
    private final /* synthetic */ Completion val$completion;

    /**
     * Keeps the caller's Completion and hands backup and backups to the parent before the
     * thread-context after-advice runs.
     */
    MevocoHostManagerImpl$12$3(MevocoHostManagerImpl$12 mevocoHostManagerImpl$12, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        this.this$1 = mevocoHostManagerImpl$12;
        this.val$completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs inside the async backup aspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MevocoHostManagerImpl$12$3$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(MevocoHostManagerImpl$12$3 self, Map data) {
        // success takes no result, so nothing in the data map reaches the caller.
        self.val$completion.success();
    }
}
