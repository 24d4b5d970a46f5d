/*
 * This chain task restores images into the database from a backup storage's metadata and replies
 * with a sync event. It keys its sync signature on the image store UUID so that work for one store
 * queues together. Its run method looks up the storage and passes the storage inventory and a
 * completion to the metadata maker.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;

class ImageStoreBackupStorageManagerImpl$28 extends ChainTask{
    private final APISyncImageMsg msg;




    final ImageStoreBackupStorageManagerImpl impl;


    ImageStoreBackupStorageManagerImpl$28(ImageStoreBackupStorageManagerImpl impl, AsyncBackup chain, AsyncBackup[] backups, APISyncImageMsg msg){
        super(chain, backups);
        this.impl = impl;

        this.msg = msg;

    }


    @Override
    public String getSyncSignature() {
        return String.format("sync-imagestore-%s-image-from-metadata", msg.getImageStoreUuid());
    }


    @Override
    public void run(SyncTaskChain chain) {
        // The event takes the message id and is filled in only by the completion.
        final APISyncImageEvent event = new APISyncImageEvent(msg.getId());

        ImageStoreBackupStorageVO vo = Q.New(ImageStoreBackupStorageVO.class).eq(ImageStoreBackupStorageVO_.uuid, msg.getImageStoreUuid()).find();
        impl.metaDataMaker.restoreImagesBackupStorageMetadataToDatabase(ImageStoreBackupStorageInventory.valueOf(vo), new ImageStoreBackupStorageManagerImpl$28$1(this,chain,new AsyncBackup[0],event,chain));
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }
}
