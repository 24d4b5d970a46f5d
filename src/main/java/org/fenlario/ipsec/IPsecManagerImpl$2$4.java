/*
 * The done handler of the IPsec-connection deletion flow, which runs after every registered step
 * has succeeded. handle runs the SetThreadContextAspect before advice and then gives an
 * AjcClosure1 to AsyncBackupAspect's around advice. When that advice proceeds, handle_aroundBody0
 * starts the "deletion.cleanup" cascade for the same issuer and context list, then publishes the
 * deletion event on the manager's bus.
 */
package org.fenlario.ipsec;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class IPsecManagerImpl$2$4 extends FlowDoneHandler {
    private final APIDeleteIPsecConnectionEvent evt;
    private final List ctx;
    private final String issuer;
    final IPsecManagerImpl$2 flow;

    IPsecManagerImpl$2$4(IPsecManagerImpl$2 flow, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, APIDeleteIPsecConnectionEvent evt) {
        super(backup, backups);
        this.flow = flow;
        this.issuer = issuer;
        this.ctx = ctx;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void handle_aroundBody0(IPsecManagerImpl$2$4 handler, Map data) {
        // The cleanup is given a NopeCompletion, and its result is not examined here. Publishing
        // happens as soon as asyncCascadeFull returns.
        handler.flow.manager.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx, new NopeCompletion(new AsyncBackup[0]));
        handler.flow.manager.bus.publish(handler.evt);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new IPsecManagerImpl$2$4$AjcClosure1(new Object[]{this, data}));
    }
}
