/*
 * Finishes a resize-root-volume request inside a chain task. Success puts the inventory on the
 * event, and failure puts the error there. Both paths then publish the event and advance the
 * chain.
 */
package org.fenlario.mevoco;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.APIResizeRootVolumeEvent;
import org.fenlario.header.volume.VolumeInventory;

class MevocoVolumeBase$45$1 extends ReturnValueCompletion<VolumeInventory> {
    final MevocoVolumeBase$41 this$1;
    private final APIResizeRootVolumeEvent val$event;
    private final SyncTaskChain val$chain;

    MevocoVolumeBase$45$1(MevocoVolumeBase$41 outer, AsyncBackup backup, AsyncBackup[] backups, APIResizeRootVolumeEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$event = event;
        this.val$chain = chain;
    }

    @Override
    public void success(VolumeInventory volume) {
        this.val$event.setInventory(volume);
        // The event goes out before the chain is released.
        this.this$1.volumeBase.bus.publish(this.val$event);
        this.val$chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$event.setError(errorCode);
        this.this$1.volumeBase.bus.publish(this.val$event);
        // chain.next runs on failure too, so a failed resize never blocks the tasks queued behind
        // it.
        this.val$chain.next();
    }
}
