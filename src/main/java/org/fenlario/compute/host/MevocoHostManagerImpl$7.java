/*
 * The done callback of the While over the bonding messages of the set-service-type API. It reads
 * the errors and inventories lists filled by the per-bonding callbacks, not the error list given
 * to done. It publishes the API event exactly once, in either case.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.APISetServiceTypeOnHostNetworkBondingEvent;

/**
 * End of the bondings' service type changes: the first error fails the request, else the event
 * carries the service types of all of them.
 */
class MevocoHostManagerImpl$7 extends WhileDoneCompletion {
    final MevocoHostManagerImpl this$0;
    private final List errors;
    private final APISetServiceTypeOnHostNetworkBondingEvent event;
    private final List inventories;

    MevocoHostManagerImpl$7(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, List errors,
            APISetServiceTypeOnHostNetworkBondingEvent event, List inventories) {
        super(backup, backups);
        this.this$0 = impl;
        this.errors = errors;
        this.event = event;
        this.inventories = inventories;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // Example: errors [e1, e2] set e1 as the event's error, and no inventory is set. With no
        // errors, the event holds the inventories list as collected.
        if (!errors.isEmpty()) {
            event.setError((ErrorCode) errors.get(0));
        } else {
            event.setInventory(inventories);
        }
        this$0.bus.publish(event);
    }
}
