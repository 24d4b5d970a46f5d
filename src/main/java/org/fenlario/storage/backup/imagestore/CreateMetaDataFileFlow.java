/*
 * Second step of the per-image metadata workflow. It sets system tags on the image, then branches
 * on the metaDataExist flag of the shared MetaDataFlow. If the flag is false, the backup storage
 * is asked to generate a new metadata file, and a callback or MetaDataCall later advances the
 * trigger. If it is true, the image's info is dumped into the existing file and the trigger
 * advances right away.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Collections;
import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageInventory;

class CreateMetaDataFileFlow extends NoRollbackFlow{
    String __name__ = "create-image-metadata-file";

    final MetaDataFlow metaDataFlow;
    private final ImageInventory image;

    CreateMetaDataFileFlow(MetaDataFlow metaDataFlow, ImageInventory image) {
        this.metaDataFlow = metaDataFlow;
        this.image = image;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // This runs before the branch, so the image's tags are set whether or not a metadata file
        // already exists.
        metaDataFlow.maker.setAllImagesSystemTags(Collections.singletonList(image));

        if (!metaDataFlow.metaDataExist) {
            ImageStoreBackupStorageCommands.GenerateImageMetaDataFileCmd cmd = new ImageStoreBackupStorageCommands.GenerateImageMetaDataFileCmd();
            cmd.setBackupStoragePath(metaDataFlow.maker.getBsUrlFromImageInventory(image));
            // Remote images are handed to MetaDataCall through a synchronous submit. The return
            // keeps the REST post below from also being sent for the same image.
            if (ImageStoreBackupStorageSelector.isRemote(image.getUuid())) {
                metaDataFlow.maker.thdf.syncSubmit(new MetaDataCall(this, image, cmd, trigger));

                return;
            }

            metaDataFlow.maker.restf.asyncJsonPost(metaDataFlow.maker.buildUrl("/imagestore/generateimagemetadatafile/",metaDataFlow.maker.getHostNameFromImageInventory(image)), cmd,
                    new GenerateMetaDataFileCallback(this, trigger, image));
        } else {
            ImageStoreBackupStorageDumpMetadataInfo dumpInfo = new ImageStoreBackupStorageDumpMetadataInfo();
            dumpInfo.setImg(image);
            // False here, where the file already exists; GenerateMetaDataFileCallback uses true
            // after it has just created a new file.
            dumpInfo.setDumpAllInfo(false);
            metaDataFlow.maker.dumpImagesBackupStorageInfoToMetaDataFile(dumpInfo);
            trigger.next();
        }
    }
}
