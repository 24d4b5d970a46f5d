/*
 * Finishes a delete-volume-QoS request inside a chain task. Success places the inventory on the
 * event, and failure places the error there. Both paths publish the event and then call
 * chain.next.
 */
package org.fenlario.mevoco;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.APIDeleteVolumeQosEvent;
import org.fenlario.header.volume.VolumeInventory;

class MevocoVolumeBase$46$1 extends ReturnValueCompletion<VolumeInventory> {
    final MevocoVolumeBase$42 this$1;
    private final APIDeleteVolumeQosEvent val$evt;
    private final SyncTaskChain val$chain;

    MevocoVolumeBase$46$1(MevocoVolumeBase$42 outer, AsyncBackup backup, AsyncBackup[] backups, APIDeleteVolumeQosEvent evt, SyncTaskChain chain) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$evt = evt;
        this.val$chain = chain;
    }

    @Override
    public void success(VolumeInventory returnValue) {
        this.val$evt.setInventory(returnValue);
        // Publishing happens before the chain is released.
        this.this$1.this$0.bus.publish(this.val$evt);
        this.val$chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$evt.setError(errorCode);
        this.this$1.this$0.bus.publish(this.val$evt);
        // Advancing the chain on failure keeps later tasks under the same signature from waiting.
        this.val$chain.next();
    }
}
