/*
 * Shared workflow for one image's metadata. setup chains ImageStoreBackupStorageMetaDataMaker$3$1
 * and then CreateMetaDataFileFlow, with MetaDataFlowDoneHandler as the done handler. The steps
 * read the maker, hostname and metaDataExist flag through this object.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.image.ImageInventory;

class MetaDataFlow extends ShareFlow{
    final ImageStoreBackupStorageMetaDataMaker maker;
    String hostname;
    private final ImageInventory image;
    /**
     * Starts false, so CreateMetaDataFileFlow generates a new file unless something sets the flag
     * before it runs.
     */
    boolean metaDataExist = false;

    MetaDataFlow(ImageStoreBackupStorageMetaDataMaker maker, ImageInventory image)
    {
        this.maker = maker;
        this.image = image;
        // Computed once, at construction, from the image.
        hostname = maker.getHostNameFromImageInventory(image);
    }

    @Override
    public void setup() {
        flow(new ImageStoreBackupStorageMetaDataMaker$3$1(this, image));
        flow(new CreateMetaDataFileFlow(this, image));
        done(new MetaDataFlowDoneHandler(this, null));
    }
}
