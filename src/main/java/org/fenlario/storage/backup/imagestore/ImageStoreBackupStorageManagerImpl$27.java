/*
 * This chain task restores image records into the database from the metadata held on one image
 * store backup storage, and it answers the sync request with an event. Its sync signature is built
 * from the image store UUID, so tasks for the same store share one signature, and getName returns
 * that same string. The run method sets the thread context and enters an around-advice, then a
 * log-safe advice. Only then does run_aroundBody0 load the storage record and start the restore,
 * with a completion that publishes the event and advances the chain.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vo.ResourceVO_;

class ImageStoreBackupStorageManagerImpl$27 extends ChainTask{
    private final APISyncImageMsg msg;




    final ImageStoreBackupStorageManagerImpl impl;


    ImageStoreBackupStorageManagerImpl$27(ImageStoreBackupStorageManagerImpl impl, AsyncBackup chain, AsyncBackup[] backups, APISyncImageMsg msg){
        super(chain, backups);
        this.impl = impl;

        this.msg = msg;

        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }


    @Override
    public String getSyncSignature() {
        // For example, an image store UUID of abc gives sync-imagestore-abc-image-from-metadata.
        return String.format("sync-imagestore-%s-image-from-metadata", msg.getImageStoreUuid());
    }


    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new ImageStoreBackupStorageManagerImpl$27$AjcClosure3(new Object[]{this, chain}));
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(ImageStoreBackupStorageManagerImpl$27 self, SyncTaskChain chain){
        // The event is created with the request id, and only the completion fills in its outcome.
        APISyncImageEvent event = new APISyncImageEvent(self.msg.getId());
        ImageStoreBackupStorageVO vo = Q.New(ImageStoreBackupStorageVO.class).eq(ResourceVO_.uuid, self.msg.getImageStoreUuid()).find();
        // The chain is passed twice: once as the async backup of the completion and once as the
        // chain that the completion advances.
        self.impl.metaDataMaker.restoreImagesBackupStorageMetadataToDatabase(ImageStoreBackupStorageInventory.valueOf(vo), new ImageStoreBackupStorageManagerImpl$27$1(self,chain,new AsyncBackup[0],event,chain));
    }

    //aop method for run(org.fenlario.core.thread.SyncTaskChain)
    static final void run_aroundBody2(ImageStoreBackupStorageManagerImpl$27 self, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new ImageStoreBackupStorageManagerImpl$27$AjcClosure1(new Object[]{self, chain}));
    }
}
