/*
 * Flow step that asks the destination backup storage to allocate space equal to the image's actual
 * size. The workflow moves on only after the bus reply: AllocateCapacityCallback continues on
 * success and fails with the reply's error otherwise.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.backup.AllocateBackupStorageMsg;

class ImageStoreBackupStorageManagerImpl$19$1 extends NoRollbackFlow {
  String __name__ = "allocate imagestore capacity";
  
  ImageStoreBackupStorageManagerImpl$19$1(ImageStoreBackupStorageManagerImpl$19 owner, ImageVO ivo, SyncImageFromImageStoreBackupStorageMessage msg) {
    this.owner = owner;
    this.ivo = ivo;
    this.msg = msg;
  }
  
  /**
   * Used only to reach the manager's bus through the _access$0 accessor.
   */
  final ImageStoreBackupStorageManagerImpl$19 owner;
  
  private final ImageVO ivo;
  
  private final SyncImageFromImageStoreBackupStorageMessage msg;
  
  public void run(final FlowTrigger trigger, Map data) {
    AllocateBackupStorageMsg amsg = new AllocateBackupStorageMsg();
    amsg.setSize(this.ivo.getActualSize());
    amsg.setBackupStorageUuid(this.msg.getDstBackupStorageUuid());
    ImageStoreBackupStorageManagerImpl$19._access$0(this.owner).bus.makeTargetServiceIdByResourceUuid(amsg, "storage.backup", this.msg.getDstBackupStorageUuid());
    // The trigger is passed both as the callback's async parent and as the trigger it drives.
    ImageStoreBackupStorageManagerImpl$19._access$0(this.owner).bus.send(amsg, new AllocateCapacityCallback(trigger, new AsyncBackup[0], trigger));
  }
}
