/*
 * Flow error handler that turns a workflow failure into a DELETE_RESOURCE_ERROR on the stored
 * completion, carrying the original error's details and the original error as its cause. handle
 * sets the thread context and packs itself, the error and the data map into an array. It then
 * hands a closure over that array to the AsyncBackupAspect around advice, whose proceed path
 * reaches handle_aroundBody0.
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

class VCenterManagerImpl$10 extends FlowErrorHandler {
    VCenterManagerImpl$10(VCenterManagerImpl vmware, AsyncBackup backup, final AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.impl = vmware;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 must hold this and indexes 1 and 2 the arguments, matching the slots AjcClosure1
        // reads back.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new VCenterManagerImpl$10$AjcClosure1(args));
    }

    static final void handle_aroundBody0(VCenterManagerImpl$10 handler, ErrorCode errCode, Map data) {
        // For example, a failing step whose details are X yields a fail call whose details are X
        // and whose cause is that step's error.
        handler.completion.fail(Platform.err(SysErrors.DELETE_RESOURCE_ERROR, errCode.getDetails()).withCause(errCode));
    }


    final VCenterManagerImpl impl;

    private final Completion completion;
}
