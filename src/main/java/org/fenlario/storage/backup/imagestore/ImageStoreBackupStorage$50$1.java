/*
 * Completion that, when done() is called, reloads the backup storage record, sets its inventory on
 * the reconnect event and publishes the event. It reaches the storage through this$1, an
 * ImageStoreBackupStorage$49, and does the work directly inside done(), with no thread-context
 * call or closures.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.backup.BackupStorageVO;

class ImageStoreBackupStorage$50$1 extends NoErrorCompletion {
    final ImageStoreBackupStorage$49 this$1;
    private final APIReconnectImageStoreBackupStorageEvent val$evt;

    ImageStoreBackupStorage$50$1(ImageStoreBackupStorage$49 outer, AsyncBackup[] backups, APIReconnectImageStoreBackupStorageEvent evt) {
        super(backups);
        this.this$1 = outer;
        this.val$evt = evt;
    }

    @Override // org.fenlario.header.core.NoErrorCompletion
    public void done() {
        // The reload comes before the inventory, so getSelf() below returns the refreshed record.
        this.this$1.this$0.self = (BackupStorageVO) this.this$1.this$0.dbf.reload(this.this$1.this$0.self);
        this.val$evt.setInventory(ImageStoreBackupStorageInventory.valueOf(this.this$1.this$0.getSelf()));
        this.this$1.this$0.bus.publish(this.val$evt);
    }
}
