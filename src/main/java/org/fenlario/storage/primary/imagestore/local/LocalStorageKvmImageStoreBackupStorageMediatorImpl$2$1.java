/*
 * Handles the host's reply to the image-store upload command and reports the outcome through the
 * shared ReturnValueCompletion. If the bus reports an error, that error goes straight to the
 * completion. Otherwise the reply is decoded into an ImageStoreUploadBitsRsp. A failed response
 * becomes a formatted error, and a successful one hands back the install path that the host
 * reported. The run entry point first sets the thread context, then passes itself and the reply,
 * wrapped in a closure, to the async backup around-advice.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;

class LocalStorageKvmImageStoreBackupStorageMediatorImpl$2$1
  extends CloudBusCallBack
{
  final LocalStorageKvmImageStoreBackupStorageMediatorImpl$2 parent;
  /**
   * Receives either the upload error or the final backup storage install path.
   */
  private final ReturnValueCompletion completion;
  /**
   * This field, the install path and the credential below are read here only to build the failure
   * message.
   */
  private final PrimaryStorageInventory primaryStorage;
  private final String primaryStorageInstallPath;
  private final GetImageStoreBackupStorageDownloadCredentialReply credential;
  
  LocalStorageKvmImageStoreBackupStorageMediatorImpl$2$1(LocalStorageKvmImageStoreBackupStorageMediatorImpl$2 parent, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, PrimaryStorageInventory primaryStorage, String primaryStorageInstallPath, GetImageStoreBackupStorageDownloadCredentialReply credential)
  {
    super(backup, backups);
    this.parent = parent;
    this.completion = completion;
    this.primaryStorage = primaryStorage;
    this.primaryStorageInstallPath = primaryStorageInstallPath;
    this.credential = credential;
    // Runs last in the constructor, so the aspect sees a callback whose fields are all assigned.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply)
  {
    // AspectJ-woven advice: set the thread context, then run the body through the async backup aspect
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    // The closure reads these positions, with the callback at index 0 and the reply at index 1.
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = reply;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new LocalStorageKvmImageStoreBackupStorageMediatorImpl$2$1$AjcClosure1(args));
  }
  
  static final void run_aroundBody0(LocalStorageKvmImageStoreBackupStorageMediatorImpl$2$1 callback, MessageReply reply)
  {
    // A bus-level failure means there is no response body to decode, so the reply's own error is
    // passed on unchanged.
    if (!reply.isSuccess())
    {
      callback.completion.fail(reply.getError());
      return;
    }
    KVMHostAsyncHttpCallReply kr = (KVMHostAsyncHttpCallReply)reply.castReply();
    // toResponse decodes the host's HTTP response body into the upload response type.
    LocalStorageKvmImageStoreBackupStorageMediatorImpl.ImageStoreUploadBitsRsp rsp = (LocalStorageKvmImageStoreBackupStorageMediatorImpl.ImageStoreUploadBitsRsp)kr.toResponse(LocalStorageKvmImageStoreBackupStorageMediatorImpl.ImageStoreUploadBitsRsp.class);
    // The message arrived but the command failed on the host. For example, uuid ps-1, path /a/b
    // and hostname h1 give "failed to upload bits from the local storage[uuid:ps-1, path:/a/b] to
    // image store [hostname:h1], " followed by the response error.
    if (!rsp.isSuccess())
    {
      callback.completion.fail(Platform.operr("failed to upload bits from the local storage[uuid:%s, path:%s] to image store [hostname:%s], %s", new Object[] { callback.primaryStorage.getUuid(), callback.primaryStorageInstallPath, callback.credential.getHostname(), rsp.getError() }));
      
      return;
    }
    // Succeeds with the path the host reports in its response, not the path that was requested.
    callback.completion.success(rsp.backupStorageInstallPath);
  }
}
