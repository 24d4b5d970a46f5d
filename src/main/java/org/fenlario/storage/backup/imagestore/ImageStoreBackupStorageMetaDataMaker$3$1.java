package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistCmd;

/**
 * First step of MetaDataFlow: asks the image store host whether the metadata file exists under the
 * backup storage path, and records a hit on the flow's metaDataExist. A remote image store is
 * asked with a blocking call in a sync task, a local one asynchronously. Nothing to undo.
 */
class ImageStoreBackupStorageMetaDataMaker$3$1 extends NoRollbackFlow {
    String __name__ = "check-image-metadata-file-exist";
    final MetaDataFlow owner;
    private final ImageInventory img;

    ImageStoreBackupStorageMetaDataMaker$3$1(MetaDataFlow owner, ImageInventory img) {
        this.owner = owner;
        this.img = img;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CheckImageMetaDataFileExistCmd cmd = new CheckImageMetaDataFileExistCmd();
        cmd.setBackupStoragePath(owner.maker.getBsUrlFromImageInventory(img));
        if (ImageStoreBackupStorageSelector.isRemote(img.getUuid())) {
            owner.maker.thdf.syncSubmit(new ImageStoreBackupStorageMetaDataMaker$3$1$1(this, img, cmd, trigger));
            return;
        }

        owner.maker.restf.asyncJsonPost(owner.maker.buildUrl("/imagestore/checkimagemetadatafileexist/", owner.hostname), cmd,
                new ImageStoreBackupStorageMetaDataMaker$3$1$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
