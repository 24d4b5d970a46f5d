/*
 * Handler whose handle call ends by calling success on the Completion it was built with; it passes
 * the data map along but never reads it. handle first runs the SetThreadContextAspect before
 * advice. It then gives the AsyncBackupAspect around advice a closure over itself and the map, and
 * that closure reaches handle_aroundBody0 through ESXHost$1$AjcClosure1.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class ESXHost$1 extends FlowDoneHandler {
    final ESXHost host;
    private final Completion completion;

    ESXHost$1(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.host = host;
        this.completion = completion;
        // This runs only after host and completion are assigned, so the HasThreadContextAspect
        // advice sees a fully built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 holds the map; the closure reads them back as args[0] and
        // state[1].
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new ESXHost$1$AjcClosure1(args));
    }

    // body of handle(), run inside the AsyncBackup aspect
    static final void handle_aroundBody0(ESXHost$1 handler, Map data) {
        handler.completion.success();
    }
}
