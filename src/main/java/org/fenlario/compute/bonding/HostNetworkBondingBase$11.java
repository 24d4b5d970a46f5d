/*
 * Error handler for the bonding-deletion flow: it puts the given error code on the stored
 * APIDeleteBondingEvent and publishes that event on the owner's bus, the same event type the done
 * handler publishes. handle packs itself, the error code and the data map into an array in that
 * order. HostNetworkBondingBase$11$AjcClosure1 reads that array back by index once
 * AsyncBackupAspect's around advice proceeds.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.bonding.APIDeleteBondingEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class HostNetworkBondingBase$11 extends FlowErrorHandler {
    final HostNetworkBondingBase owner;

    private final APIDeleteBondingEvent event;

    HostNetworkBondingBase$11(
            final HostNetworkBondingBase owner, AsyncBackup backup, AsyncBackup[] backups, APIDeleteBondingEvent event) {
        super(backup, backups);
        this.event = event;
        this.owner = owner;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        Object[] args = new Object[]{this, errCode, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new HostNetworkBondingBase$11$AjcClosure1(args));
    }

    static final void handle_aroundBody0(HostNetworkBondingBase$11 self, ErrorCode errCode, Map data) {
        // setError must come before publish, otherwise listeners would get the event without the
        // error.
        self.event.setError(errCode);
        self.owner.bus.publish(self.event);
    }
}
