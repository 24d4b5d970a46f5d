/*
 * Reloads the outer storage's BackupStorageVO from the database when done, then reports success to
 * the wrapped completion.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.backup.BackupStorageVO;

class ImageStoreBackupStorage$43$1 extends NoErrorCompletion {

    final ImageStoreBackupStorage$43 this$1;
    private final Completion completion;

    @Override
    public void done() {
              // The reload happens before completion.success(), so anything the caller runs next
              // sees the refreshed record.
              this$1.this$0.self = (BackupStorageVO) this$1.this$0.dbf.reload(this$1.this$0.self);
              completion.success();
            }

    ImageStoreBackupStorage$43$1(final ImageStoreBackupStorage$43 this$1, final AsyncBackup[] backups, final Completion completion) {
        this.this$1 = this$1;
        this.completion = completion;
        super(backups);
    }
}
