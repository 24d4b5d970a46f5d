/*
 * Done handler of the bonding-deletion flow: it calls success() on the stored Completion and does
 * not read the data map. The constructor runs HasThreadContextAspect after advice. handle runs
 * SetThreadContextAspect before advice, then AsyncBackupAspect around advice, whose closure
 * HostNetworkBondingBase$12$3$AjcClosure1 reaches handle_aroundBody0.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class HostNetworkBondingBase$12$3 extends FlowDoneHandler {
    private final Completion completion;

    final HostNetworkBondingBase$12 owner;

    HostNetworkBondingBase$12$3(
            final HostNetworkBondingBase$12 owner, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.completion = completion;
        this.owner = owner;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        Object[] args = new Object[]{this, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new HostNetworkBondingBase$12$3$AjcClosure1(args));
    }

    static final void handle_aroundBody0(HostNetworkBondingBase$12$3 self, Map data) {
        self.completion.success();
    }
}
