/*
 * Turns the reply to the delete-image-metadata REST call into a step result for the owning flow. A
 * successful reply logs the image UUID and calls next on the trigger. A failed reply, or a
 * transport-level failure, fails the trigger. The public entry points run the thread-context
 * before-advice and then pass a closure to the async-backup around advice. That closure calls the
 * static body methods, which reach the trigger and image through the callback argument.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class ImageStoreBackupStorageMetaDataMaker$4$2$1
  extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.DeleteImageInfoFromMetaDataFileRsp>
{
  final ImageStoreBackupStorageMetaDataMaker$4$2 parent;
  private final FlowTrigger trigger;
  private final ImageInventory img;
  
  ImageStoreBackupStorageMetaDataMaker$4$2$1(ImageStoreBackupStorageMetaDataMaker$4$2 out, ImageInventory inventory, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    // The image is stored before the aspect call, so the success body can log its UUID.
    super(backup, backups);parent = out;img = inventory;this.trigger = trigger;HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void fail(ErrorCode err)
  {
    ErrorCode code = err;
    
    // The closure array holds this callback at index 0 and the error at index 1.
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$13$fc242cf9(this, new ImageStoreBackupStorageMetaDataMaker$4$2$1$AjcClosure1(new Object[] { this, code }));
  }
  

  @Override
  public void success(ImageStoreBackupStorageCommands.DeleteImageInfoFromMetaDataFileRsp rsp)
  {
    // The response is packed into the closure array at index 1, with this callback at index 0.
    ImageStoreBackupStorageCommands.DeleteImageInfoFromMetaDataFileRsp rsp1 = rsp;SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$2d069f6a(this, new ImageStoreBackupStorageMetaDataMaker$4$2$1$AjcClosure3(new Object[] { this, rsp1 }));
  }
  
  public Class<ImageStoreBackupStorageCommands.DeleteImageInfoFromMetaDataFileRsp> getReturnClass()
  {
    return ImageStoreBackupStorageCommands.DeleteImageInfoFromMetaDataFileRsp.class;
  }
  
  static final void fail_aroundBody0(ImageStoreBackupStorageMetaDataMaker$4$2$1 callback, ErrorCode err)
  {
    ImageStoreBackupStorageMetaDataMaker.logger.error("delete image metadata file failed" + err.toString());
    callback.trigger.fail(err);
  }
  
  /**
   * The error built on a failed reply carries the agent's own error text, not the metadata file
   * name.
   */
  static final void success_aroundBody2(ImageStoreBackupStorageMetaDataMaker$4$2$1 callback, ImageStoreBackupStorageCommands.DeleteImageInfoFromMetaDataFileRsp rsp)
  {
    if (!rsp.isSuccess()) {
      ErrorCode ec = Platform.operr("delete image metadata file failed: %s", rsp.getError());
      callback.trigger.fail(ec);
    } else {
      ImageStoreBackupStorageMetaDataMaker.logger.info(String.format("delete image %s metadata successfully", callback.img.getUuid()));
      callback.trigger.next();
    }
  }
}
