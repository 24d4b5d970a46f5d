/*
 * Flow-error handler that turns a workflow failure into a failure of the Completion it was given.
 * The handler runs through the thread-context before advice and an AsyncBackupAspect around
 * advice, with this object, the error code and the data map in the closure array.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;

class ESXHost$16 extends FlowErrorHandler {
    ESXHost$16(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.host = host;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final ESXHost host;
    private final Completion completion;
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[3];
        os[0] = this;
        os[1] = errCode;
        os[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new ESXHost$16$AjcClosure1(os));
    }

    static final void handle_aroundBody0(ESXHost$16 self, ErrorCode errCode, Map data) {
        // The flow's error is wrapped, not passed on. A new OPERATION_ERROR is built that copies
        // errCode's details as its own details and keeps errCode as its cause, so the caller sees
        // one generic operation error that still holds the specific one. The data map is not read.
        self.completion.fail(Platform.err(SysErrors.OPERATION_ERROR, errCode.getDetails()).withCause(errCode));
    }
}
