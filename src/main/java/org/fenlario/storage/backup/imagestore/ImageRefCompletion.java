/*
 * Wraps a caller's Completion for an image transfer so the destination's image ref row is settled
 * before the caller hears of it. On success the status is saved as Ready through the manager's
 * dbf. On failure the row is deleted and the original error code is forwarded.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageStatus;

// marks the image backup storage ref ready on success, removes it on failure
class ImageRefCompletion extends Completion {
    final ImageStoreBackupStorageManagerImpl manager;
    private final ImageBackupStorageRefVO ref;
    private final Completion completion;

    ImageRefCompletion(ImageStoreBackupStorageManagerImpl self, AsyncBackup back, AsyncBackup[] bks,
                              ImageBackupStorageRefVO ref, Completion completion) {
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
        ref.setStatus(ImageStatus.Ready);
        // Persisting comes before completion.success(), so the notification follows the database
        // write.
        manager.dbf.updateAndRefresh(ref);
        completion.success();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        deleteRecord(errorCode);
    }

    private void deleteRecord(ErrorCode error) {
        manager.dbf.remove(ref);
        completion.fail(error);
    }
}
