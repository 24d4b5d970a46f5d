/*
 * Completion for disabling the server license node after a failed capacity sync. Both outcomes
 * clear syncing on the parent's fallback, and a failure also logs a warning, so the flag is reset
 * whatever the disable step reports.
 */
package org.fenlario.license.compute.client;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

class SyncRollbackCompletion extends Completion {
    private static final CLogger logger = Utils.getLogger(LicenseClientManager.class);

    final SyncCapacityCompletion parent;

    SyncRollbackCompletion(SyncCapacityCompletion parent, AsyncBackup asyncBackup, AsyncBackup... backups) {
        super(asyncBackup, backups);
        this.parent = parent;
    }

    @Override
    public void success() {
        parent.fallback.syncing.set(false);
    }

    @Override
    public void fail(ErrorCode error) {
        logger.warn("failed to disable license server node after sync failure: " + error);
        // Clearing the flag on failure as well keeps a failed rollback from leaving the fallback
        // marked as syncing.
        parent.fallback.syncing.set(false);
    }
}
