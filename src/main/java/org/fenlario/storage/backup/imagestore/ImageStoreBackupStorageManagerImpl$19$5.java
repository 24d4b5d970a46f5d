/*
 * Error handler for the sync chain. It deletes the new image record and removes the sync system
 * tags tied to the source storage and the source image. It then passes the workflow's error code
 * to the completion.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageVO;

class ImageStoreBackupStorageManagerImpl$19$5 extends FlowErrorHandler {
  ImageStoreBackupStorageManagerImpl$19$5(ImageStoreBackupStorageManagerImpl$19 owner, AsyncBackup parent, AsyncBackup[] children, ImageVO ivo, SyncImageFromImageStoreBackupStorageMessage msg, ReturnValueCompletion completion) {
    super(parent, children);
    this.owner = owner;
    this.ivo = ivo;
    this.msg = msg;
    this.completion = completion;
  }
  
  final ImageStoreBackupStorageManagerImpl$19 owner;
  
  private final ImageVO ivo;
  
  private final SyncImageFromImageStoreBackupStorageMessage msg;
  
  private final ReturnValueCompletion completion;
  
  public void handle(ErrorCode errCode, Map data) {
    // The record is removed no matter which of the three steps failed.
    ImageStoreBackupStorageManagerImpl$19._access$0(this.owner).dbf.remove(this.ivo);
    ImageStoreBackupStorageManagerImpl$19._access$0(this.owner).deleteSyncSystemTags(this.msg.getSrcBackupStorageUuid(), this.msg.getUuid());
    // The caller receives the workflow's error unchanged.
    this.completion.fail(errCode);
  }
}
