/*
 * Completion that advances the SyncTaskChain it captured, by calling next when done is called.
 */
package org.fenlario.storage.migration;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class StorageMigrationBase$35$1 extends NoErrorCompletion {
    final StorageMigrationBase$35 outer;
    private final SyncTaskChain chain;

    /**
     * The backups go to NoErrorCompletion. The handler is kept only as outer.
     */
    StorageMigrationBase$35$1(StorageMigrationBase$35 handler, AsyncBackup[] backups, SyncTaskChain chain) {
        this.outer = handler;
        this.chain = chain;
        super(backups);
    }

    @Override
    public void done() {
        this.chain.next();
    }
}
