/*
 * Flow error handler that, when a workflow fails, still starts the deletion.cleanup cascade for
 * the stored issuer and context list, the same call the done handler in VCenterManagerImpl$13
 * makes. handle sets the thread context and routes itself, the error code and the data map through
 * the AsyncBackupAspect around advice into handle_aroundBody0.
 */
package org.fenlario.vmware;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VCenterManagerImpl$14 extends FlowErrorHandler {

    VCenterManagerImpl$14(VCenterManagerImpl vmware, AsyncBackup backup, final AsyncBackup[] backups, String issuer, List ctx) {
        super(backup, backups);
        this.impl = vmware;
        this.issuer = issuer;
        this.ctx = ctx;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new VCenterManagerImpl$14$AjcClosure1(args));
    }

    static final void handle_aroundBody0(VCenterManagerImpl$14 handler, ErrorCode errCode, Map data) {
        // The error code is not passed on, so cleanup runs just as it does after success, and the
        // NopeCompletion means the cascade's own result is not reported here.
        handler.impl.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx, new NopeCompletion());
    }


    final VCenterManagerImpl impl;

    private final String issuer;
    private final List ctx;
}
