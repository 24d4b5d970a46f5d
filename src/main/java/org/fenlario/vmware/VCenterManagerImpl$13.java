/*
 * Flow done handler that, once a workflow finishes, starts the deletion.cleanup cascade for the
 * stored issuer and context list. handle sets the thread context and passes itself and the data
 * map to the AsyncBackupAspect around advice, whose proceed path reaches handle_aroundBody0.
 */
package org.fenlario.vmware;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VCenterManagerImpl$13 extends FlowDoneHandler {

    VCenterManagerImpl$13(VCenterManagerImpl vmware, AsyncBackup backup, final AsyncBackup[] backups, String issuer, List ctx) {
        super(backup, backups);
        this.impl = vmware;
        this.issuer = issuer;
        this.ctx = ctx;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new VCenterManagerImpl$13$AjcClosure1(args));
    }

    static final void handle_aroundBody0(VCenterManagerImpl$13 handler, Map data) {
        // The cascade is given a NopeCompletion, so nothing here reacts to how the cleanup ends.
        handler.impl.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx, new NopeCompletion());
    }

    final VCenterManagerImpl impl;

    private final String issuer;
    private final List ctx;
}
