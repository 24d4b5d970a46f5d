/*
 * Error handler of the bonding-deletion flow: any error code reaching it is passed unchanged to
 * fail() on the stored Completion. After SetThreadContextAspect before advice, handle builds the
 * array (handler, error code, data) in the order HostNetworkBondingBase$12$4$AjcClosure1 reads
 * back. It hands that array to AsyncBackupAspect around advice. The stored completion is also the
 * backup given to the superclass.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class HostNetworkBondingBase$12$4 extends FlowErrorHandler {
    private final Completion completion;

    final HostNetworkBondingBase$12 owner;

    HostNetworkBondingBase$12$4(
            final HostNetworkBondingBase$12 owner, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.completion = completion;
        this.owner = owner;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        Object[] args = new Object[]{this, errCode, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new HostNetworkBondingBase$12$4$AjcClosure1(args));
    }

    static final void handle_aroundBody0(HostNetworkBondingBase$12$4 self, ErrorCode errCode, Map data) {
        self.completion.fail(errCode);
    }
}
