/*
 * Finishing handler for a bonding-deletion flow. Once the flow completes, it asks the owner's casf
 * object to run asyncCascadeFull for "deletion.cleanup" with the stored issuer and context. It
 * then publishes the stored APIDeleteBondingEvent on the owner's bus. Calls to handle first pass
 * through SetThreadContextAspect before advice and then AsyncBackupAspect around advice, whose
 * closure reaches the real work in handle_aroundBody0.
 */
package org.fenlario.compute.bonding;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.bonding.APIDeleteBondingEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class HostNetworkBondingBase$10 extends FlowDoneHandler {
    private final String issuer;

    private final List ctx;

    private final APIDeleteBondingEvent event;

    final HostNetworkBondingBase owner;

    HostNetworkBondingBase$10(final HostNetworkBondingBase owner, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, APIDeleteBondingEvent event) {
        super(backup, backups);
        this.issuer = issuer;
        this.ctx = ctx;
        this.event = event;
        this.owner = owner;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        Object[] args = new Object[]{this, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new HostNetworkBondingBase$10$AjcClosure1(args));
    }

    static final void handle_aroundBody0(HostNetworkBondingBase$10 self, Map data) {
        // publish runs as soon as asyncCascadeFull returns, with no wait on the NopeCompletion
        // passed to it.
        self.owner.casf.asyncCascadeFull("deletion.cleanup", self.issuer, self.ctx, new NopeCompletion());
        self.owner.bus.publish(self.event);
    }
}
