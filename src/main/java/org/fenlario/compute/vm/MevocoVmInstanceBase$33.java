/*
 * Ends a failed workflow by passing its error code to the stored completion's fail. handle goes
 * through the thread-context and async-backup aspects, which reach handle_aroundBody0 through a
 * closure holding the error and the data. The flow data map is not read.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoVmInstanceBase$33 extends FlowErrorHandler {
    final MevocoVmInstanceBase owner;
    private final Completion completion;

    MevocoVmInstanceBase$33(MevocoVmInstanceBase owner, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Completion completion) {
        super(asyncBackup, asyncBackupArr);
        this.owner = owner;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MevocoVmInstanceBase$33$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(MevocoVmInstanceBase$33 my, ErrorCode errCode, Map data) {
        // The flow's error code is passed on as is.
        my.completion.fail(errCode);
    }
}
