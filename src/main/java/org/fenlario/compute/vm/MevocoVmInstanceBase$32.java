/*
 * Ends a workflow successfully by calling success on the stored completion. handle passes through
 * the thread-context and async-backup aspects before reaching handle_aroundBody0. The flow data
 * map is carried along but not read.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MevocoVmInstanceBase$32 extends FlowDoneHandler {
    final MevocoVmInstanceBase owner;
    private final Completion completion;

    MevocoVmInstanceBase$32(MevocoVmInstanceBase owner, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Completion completion) {
        super(asyncBackup, asyncBackupArr);
        this.owner = owner;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MevocoVmInstanceBase$32$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(MevocoVmInstanceBase$32 my, Map data) {
        // The flow data is ignored; only success is reported.
        my.completion.success();
    }
}
