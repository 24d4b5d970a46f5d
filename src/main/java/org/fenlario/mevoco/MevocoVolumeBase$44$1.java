/*
 * Finishes a resize-data-volume request inside a chain task. On either outcome it records the
 * result on the event, publishes the event, and then advances the chain.
 */
package org.fenlario.mevoco;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.APIResizeDataVolumeEvent;
import org.fenlario.header.volume.VolumeInventory;

class MevocoVolumeBase$44$1 extends ReturnValueCompletion<VolumeInventory> {
    final MevocoVolumeBase$40 this$1;
    private final APIResizeDataVolumeEvent val$event;
    private final SyncTaskChain val$chain;

    MevocoVolumeBase$44$1(MevocoVolumeBase$40 outer, AsyncBackup backup, AsyncBackup[] backups, APIResizeDataVolumeEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$event = event;
        this.val$chain = chain;
    }

    @Override
    public void success(VolumeInventory inv) {
        this.val$event.setInventory(inv);
        // The event is published before chain.next releases the queue.
        this.this$1.volumeBase.bus.publish(this.val$event);
        this.val$chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$event.setError(errorCode);
        // A failure still calls chain.next; without it, later tasks on this chain would stay
        // waiting.
        this.this$1.volumeBase.bus.publish(this.val$event);
        this.val$chain.next();
    }
}
