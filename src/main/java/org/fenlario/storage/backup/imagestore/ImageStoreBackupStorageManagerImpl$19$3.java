/*
 * Flow step that copies the source image's system tags onto the new image record, with both sides
 * keyed by the ImageVO resource type name. It then continues the workflow at once.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;

class ImageStoreBackupStorageManagerImpl$19$3 extends NoRollbackFlow {
  String __name__ = "copy system tag";
  
  ImageStoreBackupStorageManagerImpl$19$3(ImageStoreBackupStorageManagerImpl$19 owner, SyncImageFromImageStoreBackupStorageMessage msg, ImageVO ivo) {
    this.owner = owner;
    this.msg = msg;
    this.ivo = ivo;
  }
  
  final ImageStoreBackupStorageManagerImpl$19 owner;
  
  private final SyncImageFromImageStoreBackupStorageMessage msg;
  
  private final ImageVO ivo;
  
  public void run(FlowTrigger trigger, Map data) {
    ImageStoreBackupStorageManagerImpl$19._access$0(this.owner).tagMgr.copySystemTag(this.msg
        .getUuid(), ImageVO.class.getSimpleName(), this.ivo.getUuid(), ImageVO.class
        .getSimpleName());
    // No reply is awaited, so the step moves on as soon as the copy call returns.
    trigger.next();
  }
}
