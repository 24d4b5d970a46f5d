/*
 * Turns the reply to the check-image-metadata-file-exist REST call into a step result for the
 * owning flow. The trigger advances only when the agent reports success and the file exists; every
 * other reply fails it. The public fail and success methods first run the thread-context
 * before-advice. They then hand a closure to the async-backup around advice, and that closure
 * calls the static body methods that make the decision. Those body methods reach the shared flow
 * trigger through the callback instance passed to them.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class ImageStoreBackupStorageMetaDataMaker$4$1$1
  extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistRsp>
{
  final ImageStoreBackupStorageMetaDataMaker$4$1 parent;
  private final FlowTrigger trigger;
  
  ImageStoreBackupStorageMetaDataMaker$4$1$1(ImageStoreBackupStorageMetaDataMaker$4$1 out, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    // The thread-context aspect's after-advice is called last, once parent and trigger are already
    // assigned.
    super(backup, backups);parent = out;this.trigger = trigger;HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void fail(ErrorCode err)
  {
    ErrorCode code = err;
    
    // The closure array holds this callback at index 0 and the error at index 1, the positions the
    // closure reads back.
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$13$fc242cf9(this, new ImageStoreBackupStorageMetaDataMaker$4$1$1$AjcClosure1(new Object[] { this, code }));
  }
  

  @Override
  public void success(ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistRsp rsp)
  {
    // The response is packed with this callback into the closure array, at index 0 and 1, in the
    // order the closure expects.
    ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistRsp rsp1 = rsp;SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$2d069f6a(this, new ImageStoreBackupStorageMetaDataMaker$4$1$1$AjcClosure3(new Object[] { this, rsp1 }));
  }
  
  /**
   * Names the reply type this callback expects, matching its generic parameter.
   */
  public Class<ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistRsp> getReturnClass()
  {
    return ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistRsp.class;
  }
  
  static final void fail_aroundBody0(ImageStoreBackupStorageMetaDataMaker$4$1$1 callback, ErrorCode err)
  {
    // The message and the ErrorCode's string form are joined with no separator.
    ImageStoreBackupStorageMetaDataMaker.logger.error("Check image metadata file exist failed" + err.toString());
    callback.trigger.fail(err);
  }
  
  /**
   * There are three outcomes. An agent-side failure fails the trigger with an operation error
   * naming the metadata file. An exist flag of false does the same, though it is logged only at
   * info level. Only an existing file calls next, which lets the flow go on to its following step.
   */
  static final void success_aroundBody2(ImageStoreBackupStorageMetaDataMaker$4$1$1 callback, ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistRsp rsp)
  {
    if (!rsp.isSuccess()) {
      ImageStoreBackupStorageMetaDataMaker.logger.error(String.format("Check image metadata file: %s failed", rsp.getBackupStorageMetaFileName()));
      ErrorCode ec = Platform.operr("Check image metadata file: %s failed", rsp.getBackupStorageMetaFileName());
      callback.trigger.fail(ec);
    } else if (!rsp.getExist()) {
      ImageStoreBackupStorageMetaDataMaker.logger.info(String.format("Image metadata file %s is not exist", rsp.getBackupStorageMetaFileName()));
      ErrorCode ec = Platform.operr("Image metadata file: %s is not exist", rsp.getBackupStorageMetaFileName());
      callback.trigger.fail(ec);
    } else {
      ImageStoreBackupStorageMetaDataMaker.logger.info(String.format("Image metadata file %s exist", rsp.getBackupStorageMetaFileName()));
      callback.trigger.next();
    }
  }
}
