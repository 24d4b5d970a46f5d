/*
 * Second step of the metadata flow. It asks the host's imagestore endpoint to remove one image's
 * entry from the metadata file under the backup storage path. The command carries the image UUID,
 * the backup storage UUID and the path, and the reply callback advances or fails the flow.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageInventory;

class ImageStoreBackupStorageMetaDataMaker$4$2
  extends NoRollbackFlow
{
  String __name__ = "delete-image-info";
  final ImageStoreBackupStorageMetaDataMaker$4 parent;
  private final ImageInventory img;
  private final String backupStorageUuid;
  private final String bsUrl;
  private final String hostName;
  
  ImageStoreBackupStorageMetaDataMaker$4$2(ImageStoreBackupStorageMetaDataMaker$4 out, ImageInventory img, String backupStorageUuid, String bsUrl, String hostName) {
    parent = out;this.img = img;this.backupStorageUuid = backupStorageUuid;this.bsUrl = bsUrl;this.hostName = hostName;
  }
  
  /**
   * All three command fields come from values fixed at construction, so the step sends the same
   * request each time it runs.
   */
  public void run(FlowTrigger trigger, Map data) {
    ImageStoreBackupStorageCommands.DeleteImageInfoFromMetaDataFileCmd deleteCmd = new ImageStoreBackupStorageCommands.DeleteImageInfoFromMetaDataFileCmd();
    deleteCmd.setImageUuid(img.getUuid());
    deleteCmd.setImageBackupStorageUuid(backupStorageUuid);
    deleteCmd.setBackupStoragePath(bsUrl);
    // Returns right after posting; the trigger is completed later by the callback, which also gets
    // the image for its log line.
    parent.maker.restf.asyncJsonPost(parent.maker.buildUrl("/imagestore/deleteimagesmetadata/", hostName), deleteCmd, new ImageStoreBackupStorageMetaDataMaker$4$2$1(this, img, trigger, new AsyncBackup[0], trigger));
  }
}
