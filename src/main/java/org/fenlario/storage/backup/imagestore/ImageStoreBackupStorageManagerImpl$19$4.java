/*
 * Done handler for the sync chain. It marks the new image record Ready, saves it, and reloads it
 * from the database into an inventory. It then notifies each registered AddImageExtensionPoint
 * with that inventory and finally reports the inventory as the success result.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.image.AddImageExtensionPoint;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.utils.CollectionUtils;

class ImageStoreBackupStorageManagerImpl$19$4 extends FlowDoneHandler {
  ImageStoreBackupStorageManagerImpl$19$4(ImageStoreBackupStorageManagerImpl$19 owner, AsyncBackup parent, AsyncBackup[] children, ImageVO ivo, ReturnValueCompletion completion) {
    super(parent, children);
    this.owner = owner;
    this.ivo = ivo;
    this.completion = completion;
  }
  
  final ImageStoreBackupStorageManagerImpl$19 owner;
  
  private final ImageVO ivo;
  
  private final ReturnValueCompletion completion;
  
  public void handle(Map data) {
    this.ivo.setStatus(ImageStatus.Ready);
    ImageStoreBackupStorageManagerImpl$19._access$0(this.owner).dbf.updateAndRefresh(this.ivo);
    // Reloading by uuid after the update lets extensions and the caller see the stored state
    // rather than the in-memory object.
    ImageInventory inv = ImageInventory.valueOf(ImageStoreBackupStorageManagerImpl$19._access$0(this.owner).dbf.findByUuid(this.ivo.getUuid(), ImageVO.class));
    CollectionUtils.safeForEach(ImageStoreBackupStorageManagerImpl$19._access$0(this.owner).pluginRgty.getExtensionList(AddImageExtensionPoint.class), new AddImageExtensionNotifier(inv));
    // The completion is called last, after the extensions have run.
    this.completion.success(inv);
  }
}
