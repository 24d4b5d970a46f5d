/*
 * Done handler for the resize flow. It fires a volume config-changed event with the current
 * inventory and the account that owns the volume. It then completes the caller's
 * ReturnValueCompletion with the inventory.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.storage.volume.FireVolumeCanonicalEvent;

class MevocoVolumeBase$9$7
extends FlowDoneHandler {
    final MevocoVolumeBase$9 this$1;
    private final ReturnValueCompletion val$completion;

    MevocoVolumeBase$9$7(MevocoVolumeBase$9 mevocoVolumeBase$9, AsyncBackup x0, AsyncBackup[] x1, ReturnValueCompletion returnValueCompletion) {
        super(x0, x1);
        this.this$1 = mevocoVolumeBase$9;
        this.val$completion = returnValueCompletion;
    }

    public void handle(Map data) {
        // The event fires before success, so listeners are notified before the caller's completion
        // runs.
        new FireVolumeCanonicalEvent().fireVolumeConfigChangedEvent(this.this$1.this$0.getSelfInventory(), this.this$1.this$0.acntMgr.getOwnerAccountUuidOfResource(MevocoVolumeBase._access$10(this.this$1.this$0).getUuid()));
        this.val$completion.success(this.this$1.this$0.getSelfInventory());
    }
}
