/*
 * Completion that can't fail; it only releases the sync task chain it was given.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class StorageMigrationBase$40$1 extends NoErrorCompletion {

    StorageMigrationBase$40$1(StorageMigrationBase$40 outer, AsyncBackup[] backups, SyncTaskChain chain) {
        super(backups);
        this.outer = outer;
        this.chain = chain;
    }

    final StorageMigrationBase$40 outer;
    private final SyncTaskChain chain;

    @Override
    public void done() {
        // Lets the next queued task on this chain start; without this call the chain would stall.
        chain.next();
    }
}
