/*
 * Ties the outcome of an asynchronous database backup to its storage ref row and then to the
 * caller's Completion, always in that order. The row is written or removed through the manager's
 * dbf first. Only after that is the wrapped completion told of success or handed the unchanged
 * error code.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.database.backup.DatabaseBackupStatus;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO;

// marks the database backup ref ready on success, removes it on failure
class DatabaseBackupCompletion extends Completion {
    final ImageStoreBackupStorageManagerImpl manager;
    private final DatabaseBackupStorageRefVO ref;
    private final Completion completion;

    DatabaseBackupCompletion(ImageStoreBackupStorageManagerImpl self, AsyncBackup back, AsyncBackup[] bks, DatabaseBackupStorageRefVO ref, Completion completion) {
        super(back, bks);
        this.manager = self;
        this.ref = ref;
        this.completion = completion;
    }

    @Override
    public void success() {
        updateStatus();
    }

    private void updateStatus() {
        ref.setStatus(DatabaseBackupStatus.Ready);
        // The Ready status is saved before completion.success() runs, so the caller is notified
        // only after the row holds its final state.
        manager.dbf.updateAndRefresh(ref);
        completion.success();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        deleteRecord(errorCode);
    }

    private void deleteRecord(ErrorCode error) {
        // The caller's completion is failed with the same error code, after the row is gone.
        manager.dbf.remove(ref);
        completion.fail(error);
    }
}
