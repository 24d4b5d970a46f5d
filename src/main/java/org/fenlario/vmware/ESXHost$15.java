/*
 * Flow-done handler that ends a workflow by calling success on the Completion it was given, after
 * the same thread-context and AsyncBackupAspect wrapping that the completions use. The workflow's
 * data map is packed into the closure array but is not used in the final body.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class ESXHost$15 extends FlowDoneHandler {
    ESXHost$15(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.host = host;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final ESXHost host;
    private final Completion completion;
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new ESXHost$15$AjcClosure1(os));
    }

    /**
     * Finishing the flow maps directly to success of the outer completion; whatever the flow left
     * in data is ignored.
     */
    static final void handle_aroundBody0(ESXHost$15 self, Map data) {
        self.completion.success();
    }
}
