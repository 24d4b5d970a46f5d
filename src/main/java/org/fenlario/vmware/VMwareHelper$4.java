/*
 * Flow-done handler that turns the end of a workflow into success on a given completion. handle
 * sets the thread context, then lets the async-backup around advice proceed through a closure into
 * handle_aroundBody0.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VMwareHelper$4 extends FlowDoneHandler {
    /**
     * The completion told of the result; it is set once by the constructor.
     */
    private final Completion completion;

    VMwareHelper$4(AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.completion = completion;
        // Registers with the thread-context aspect only after the completion field is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = data;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VMwareHelper$4$AjcClosure1(os));
    }

    static final void handle_aroundBody0(VMwareHelper$4 self, Map data) {
        // The data map is not consulted here; the only effect is signalling success.
        self.completion.success();
    }
}
