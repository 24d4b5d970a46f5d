/*
 * This completion handles the restore of image metadata. Success publishes the sync event, and
 * fail sets the error on the event first. Both then call next on the chain so queued tasks can go
 * on, with no aspect calls in between.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class ImageStoreBackupStorageManagerImpl$28$1 extends Completion{
    private final APISyncImageEvent event;

    private final SyncTaskChain chain;

    final ImageStoreBackupStorageManagerImpl$28 parent;




    ImageStoreBackupStorageManagerImpl$28$1(ImageStoreBackupStorageManagerImpl$28 parent, AsyncBackup chain, AsyncBackup[] backups, APISyncImageEvent event, SyncTaskChain chain1){
        super(chain, backups);
        this.parent = parent;

        this.event = event;
        this.chain = chain1;
    }


    @Override
    public void success() {
        parent.impl.bus.publish(event);
        chain.next();
    }


    @Override
    public void fail(ErrorCode errorCode) {
        event.setError(errorCode);
        parent.impl.bus.publish(event);
        chain.next();
    }
}
