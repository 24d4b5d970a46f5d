/*
 * Ends a capacity sync from the license server for a given fallback. On success it clears the
 * fallback's syncing flag directly. On failure it logs a warning and asks the fallback to disable
 * the server license node if needed, handing over a SyncRollbackCompletion that clears the flag
 * when that request ends.
 */
package org.fenlario.license.compute.client;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

class SyncCapacityCompletion extends Completion {
    private static final CLogger logger = Utils.getLogger(LicenseClientManager.class);

    final ServerFallbackCompletion fallback;

    SyncCapacityCompletion(ServerFallbackCompletion fallback, AsyncBackup asyncBackup, AsyncBackup... backups) {
        super(asyncBackup, backups);
        this.fallback = fallback;
    }

    @Override
    public void success() {
        logger.debug("finish sync license capacity from license server");
        // syncing is cleared here only on success; on failure it stays set until
        // SyncRollbackCompletion ends the disable step.
        fallback.syncing.set(false);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        logger.warn("failed to sync license capacity from license server: " + errorCode);
        // The rollback completion gets a null asyncBackup and no further backups, and keeps this
        // instance as its parent so that it can reach the same fallback.
        fallback.disableServerLicenseNodeIfNeeded(new SyncRollbackCompletion(this, null));
    }
}
