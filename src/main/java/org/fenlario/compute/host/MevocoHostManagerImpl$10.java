/*
 * Publishes the result of a set-service-type-on-host-network-interface API call once a loop of
 * per-item work finishes. done passes the call through the async backup aspect to
 * done_aroundBody0. That body reads the errors and inventories lists captured at construction and
 * publishes the event exactly once. It does not use the errorCodeList argument, so both lists must
 * already be filled when done fires.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.APISetServiceTypeOnHostNetworkInterfaceEvent;

class MevocoHostManagerImpl$10 extends WhileDoneCompletion {
    final /* synthetic */ MevocoHostManagerImpl this$0;
    private final /* synthetic */ List val$errors;
    private final /* synthetic */ List val$inventories;
    private final /* synthetic */ APISetServiceTypeOnHostNetworkInterfaceEvent val$event;

    /**
     * Captures the manager, both shared lists and the event. It passes backup and backups to the
     * parent, then hands the new instance to HasThreadContextAspect's after-advice.
     */
    MevocoHostManagerImpl$10(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, List errors, APISetServiceTypeOnHostNetworkInterfaceEvent event, List inventories) {
        this.this$0 = impl;
        this.val$errors = errors;
        this.val$event = event;
        this.val$inventories = inventories;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        // the body runs inside the async backup aspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new MevocoHostManagerImpl$10$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(MevocoHostManagerImpl$10 self, ErrorCodeList errorCodeList) {
        // Only the first collected error is reported. For example, with two errors the event
        // carries errors.get(0) and no inventory.
        if (self.val$errors.size() > 0) {
            self.val$event.setError((ErrorCode) self.val$errors.get(0));
            self.this$0.bus.publish(self.val$event);
            // This return stops the success branch below from publishing a second time.
            return;
        }
        self.val$event.setInventory(self.val$inventories);
        self.this$0.bus.publish(self.val$event);
    }
}
