/*
 * First step of the metadata flow. It posts a check-exist command for the backup storage path to
 * the host's imagestore endpoint, and the reply callback decides whether the flow advances or
 * fails.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ImageStoreBackupStorageMetaDataMaker$4$1
  extends NoRollbackFlow
{
  String __name__ = "check-image-metadata-file-exist";
  final ImageStoreBackupStorageMetaDataMaker$4 parent;
  private final String bsUrl;
  private final String hostName;
  
  ImageStoreBackupStorageMetaDataMaker$4$1(ImageStoreBackupStorageMetaDataMaker$4 out, String bsUrl, String hostName) {
    parent = out;this.bsUrl = bsUrl;this.hostName = hostName;
  }
  
  /**
   * Returns right after posting; the flow moves on only when the callback calls next or fail on
   * this trigger.
   */
  public void run(FlowTrigger trigger, Map data) {
    ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistCmd cmd = new ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistCmd();
    cmd.setBackupStoragePath(bsUrl);
    
    // The URL is built from the maker using the endpoint path and the host name held by this step.
    parent.maker.restf.asyncJsonPost(parent.maker.buildUrl("/imagestore/checkimagemetadatafileexist/", hostName), cmd, new ImageStoreBackupStorageMetaDataMaker$4$1$1(this, trigger, new AsyncBackup[0], trigger));
  }
}
