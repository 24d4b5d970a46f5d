/*
 * A no-rollback flow step that calls the storage through access$2 with the newAdded flag. It
 * leaves the step open until the completion built in run reports back.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ImageStoreBackupStorage$2
  extends NoRollbackFlow
{
  final ImageStoreBackupStorage storage;
  private final boolean newAdded;
  
  ImageStoreBackupStorage$2(ImageStoreBackupStorage storage, boolean newAdded)
  {
    super();
    this.storage = storage;
    this.newAdded = newAdded;
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    // The trigger is passed twice, as the AsyncBackup and as the trigger the completion advances
    // or fails; the backups array is empty.
    ImageStoreBackupStorage.access$2(storage, newAdded, new ImageStoreBackupStorage$2$1(this, trigger, new AsyncBackup[0], trigger));
  }
}
