/*
 * Completion that moves a sync task chain forward once the work it guards has finished, with no
 * error path of its own.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class ImageStoreBackupStorage$55$1 extends NoErrorCompletion {
    final ImageStoreBackupStorage$55 outer;
    private final SyncTaskChain chain;

    ImageStoreBackupStorage$55$1(ImageStoreBackupStorage$55 outer, AsyncBackup[] asyncBackups, SyncTaskChain syncTaskChain) {
        super(asyncBackups);
        this.outer = outer;
        this.chain = syncTaskChain;
    }

    public void done() {
        // This is the only place in this class where the chain is advanced.
        this.chain.next();
    }
}
