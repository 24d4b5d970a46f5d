/*
 * Inside one SQL batch, finds or creates the ref that links the new image to the destination image
 * store named in a sync message. When refs for that image and store already exist, the one with
 * the highest id is kept and returned, and all older ones are deleted, so the pair ends with a
 * single row. Otherwise a fresh ref in Downloading state is persisted with the given install path
 * and returned.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreMsg;

class ImageBackupStorageRefBatch extends SQLBatchWithReturn<ImageBackupStorageRefVO>  {
    final ImageStoreBackupStorageManagerImpl manager;
    private final SyncImageBetweenImageStoreMsg msg;
    private final String installPath;

    ImageBackupStorageRefBatch(ImageStoreBackupStorageManagerImpl self, SyncImageBetweenImageStoreMsg msg, String installPath) {
        this.manager = self;
        this.msg = msg;
        this.installPath = installPath;
    }

    @Override
    protected ImageBackupStorageRefVO scripts() {
        // Highest id wins. For example, rows with ids 3, 7 and 9 yield 9, and the delete below
        // removes 3 and 7.
        ImageBackupStorageRefVO r = q(ImageBackupStorageRefVO.class)
                .eq(ImageBackupStorageRefVO_.imageUuid, msg.getNewImageUuid())
                .eq(ImageBackupStorageRefVO_.backupStorageUuid, msg.getDstImageStorageUuid())
                .orderBy(ImageBackupStorageRefVO_.id, SimpleQuery.Od.DESC).limit(1).find();
        // reuse this record
        if (r != null) {
            // delete old record
            sql(ImageBackupStorageRefVO.class)
                    .eq(ImageBackupStorageRefVO_.imageUuid, msg.getNewImageUuid())
                    .eq(ImageBackupStorageRefVO_.backupStorageUuid, msg.getDstImageStorageUuid())
                    .lt(ImageBackupStorageRefVO_.id, r.getId())
                    .delete();
            // A reused ref keeps its stored install path and status. installPath is only applied
            // to a newly created row.
            return r;
        }

        ImageBackupStorageRefVO newRef = new ImageBackupStorageRefVO();
        newRef.setBackupStorageUuid(msg.getDstImageStorageUuid());
        newRef.setImageUuid(msg.getNewImageUuid());
        newRef.setInstallPath(installPath);
        newRef.setStatus(ImageStatus.Downloading);
        return persist(newRef);
    }
}
