/*
 * Flow step that asks the image-store service to copy the image named by the message uuid from the
 * source storage to the destination, under the new record's uuid. The workflow waits for the
 * reply: SyncImageCallback continues on success and fails with the reply's error otherwise.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.imagestore.SyncImageBetweenImageStoreMsg;

class ImageStoreBackupStorageManagerImpl$19$2 extends NoRollbackFlow {
  String __name__ = "sync image";
  
  ImageStoreBackupStorageManagerImpl$19$2(ImageStoreBackupStorageManagerImpl$19 owner, SyncImageFromImageStoreBackupStorageMessage msg, ImageVO ivo) {
    this.owner = owner;
    this.msg = msg;
    this.ivo = ivo;
  }
  
  final ImageStoreBackupStorageManagerImpl$19 owner;
  
  private final SyncImageFromImageStoreBackupStorageMessage msg;
  
  private final ImageVO ivo;
  
  public void run(final FlowTrigger trigger, Map data) {
    SyncImageBetweenImageStoreMsg simsg = new SyncImageBetweenImageStoreMsg();
    simsg.setDstImageStorageUuid(this.msg.getDstBackupStorageUuid());
    simsg.setSrcImageStorageUuid(this.msg.getSrcBackupStorageUuid());
    simsg.setImageUuid(this.msg.getUuid());
    // The new uuid gives the copy an identity distinct from the source image.
    simsg.setNewImageUuid(this.ivo.getUuid());
    // Routing is keyed by the source image's uuid, not by either storage uuid.
    ImageStoreBackupStorageManagerImpl$19._access$0(this.owner).bus.makeTargetServiceIdByResourceUuid(simsg, "storage.backup.imagestore", this.msg.getUuid());
    ImageStoreBackupStorageManagerImpl$19._access$0(this.owner).bus.send(simsg, new SyncImageCallback(trigger, new AsyncBackup[0], trigger));
  }
}
