/*
 * Builds a two-step flow that removes one image's entry from a backup storage metadata file on a
 * host. It first checks that the metadata file exists, then sends the delete, and ends with a done
 * handler. Both steps reach the REST helper and URL builder through the maker field. They get the
 * path, host, image and storage UUID from this object's constructor.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.image.ImageInventory;

class ImageStoreBackupStorageMetaDataMaker$4
  extends ShareFlow {
  boolean metaDataExist = false;
  final ImageStoreBackupStorageMetaDataMaker maker;
  private final String bsUrl;
  private final String hostName;
  private final ImageInventory img;
  private final String backupStorageUuid;
  
  ImageStoreBackupStorageMetaDataMaker$4(ImageStoreBackupStorageMetaDataMaker out, String bsUrl, String hostName, ImageInventory img, String backupStorageUuid) {
    maker = out;this.bsUrl = bsUrl;this.hostName = hostName;this.img = img;this.backupStorageUuid = backupStorageUuid;
  }
  
  /**
   * The flows are registered in this order. The check step calls next only when the file exists,
   * which is what allows the delete step to follow.
   */
  public void setup() {
    flow(new ImageStoreBackupStorageMetaDataMaker$4$1(this, bsUrl, hostName));
    
    flow(new ImageStoreBackupStorageMetaDataMaker$4$2(this, img, backupStorageUuid, bsUrl, hostName));
    done(new ImageStoreBackupStorageMetaDataMaker$4$3(this, null));
  }
}
