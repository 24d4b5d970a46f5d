/*
 * Handles the reply to the image-store download-credential request and starts the upload of bits
 * from local primary storage. On success it fills an ImageStoreUploadBitsCmd from its captured
 * paths, image uuid, storage URL and the returned hostname and username. It then sends the command
 * as an async HTTP call to the host's "/localstorage/imagestore/upload" path. The nested callback
 * it creates handles the upload reply and shares this callback's completion, so one
 * ReturnValueCompletion sees either the first failure or the final path.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;

class LocalStorageKvmImageStoreBackupStorageMediatorImpl$2
  extends CloudBusCallBack
{
  /**
   * Supplies the timeout manager and the bus used to send the upload call.
   */
  final LocalStorageKvmImageStoreBackupStorageMediatorImpl mediator;
  private final ReturnValueCompletion completion;
  private final String primaryStorageInstallPath;
  private final String backupStorageInstallPath;
  private final String imageUuid;
  private final PrimaryStorageInventory primaryStorage;
  private final String hostUuid;
  
  LocalStorageKvmImageStoreBackupStorageMediatorImpl$2(LocalStorageKvmImageStoreBackupStorageMediatorImpl mediator, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, String primaryStorageInstallPath, String backupStorageInstallPath, String imageUuid, PrimaryStorageInventory primaryStorage, String hostUuid)
  {
    super(backup, backups);
    this.mediator = mediator;
    this.completion = completion;
    this.primaryStorageInstallPath = primaryStorageInstallPath;
    this.backupStorageInstallPath = backupStorageInstallPath;
    this.imageUuid = imageUuid;
    this.primaryStorage = primaryStorage;
    this.hostUuid = hostUuid;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply)
  {
    // AspectJ-woven advice: set the thread context, then run the body through the async backup aspect
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = reply;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new LocalStorageKvmImageStoreBackupStorageMediatorImpl$2$AjcClosure1(args));
  }
  
  static final void run_aroundBody0(LocalStorageKvmImageStoreBackupStorageMediatorImpl$2 callback, MessageReply reply)
  {
    // If the credential request failed, no upload is attempted and the error is passed on
    // unchanged.
    if (!reply.isSuccess())
    {
      callback.completion.fail(reply.getError());
      return;
    }
    // The credential reply provides the hostname and username for the command. It is also handed
    // to the next callback so that the hostname can appear in its error text.
    GetImageStoreBackupStorageDownloadCredentialReply r = (GetImageStoreBackupStorageDownloadCredentialReply)reply.castReply();
    LocalStorageKvmImageStoreBackupStorageMediatorImpl.ImageStoreUploadBitsCmd cmd = new LocalStorageKvmImageStoreBackupStorageMediatorImpl.ImageStoreUploadBitsCmd();
    cmd.setPrimaryStorageInstallPath(callback.primaryStorageInstallPath);
    cmd.setBackupStorageInstallPath(callback.backupStorageInstallPath);
    cmd.setHostname(r.getHostname());
    cmd.setUsername(r.getUsername());
    cmd.setImageUuid(callback.imageUuid);
    // The storage path comes from the primary storage URL, separately from the install path set
    // above.
    cmd.storagePath = callback.primaryStorage.getUrl();
    
    KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
    msg.setCommand(cmd);
    // The timeout is looked up per command class through the timeout manager, which is also given
    // "5m".
    msg.setCommandTimeout(callback.mediator.timeoutMgr.getTimeout(cmd.getClass(), "5m"));
    msg.setPath("/localstorage/imagestore/upload");
    msg.setHostUuid(callback.hostUuid);
    // Sets the target service from the host uuid. It must run before send so that the message
    // reaches the service that owns this host.
    callback.mediator.bus.makeTargetServiceIdByResourceUuid(msg, "host", callback.hostUuid);
    // The completion serves both as the async backup and as the result target, with an empty
    // backups array. The primary storage, install path and credential reply are captured for the
    // failure message.
    callback.mediator.bus.send(msg, new LocalStorageKvmImageStoreBackupStorageMediatorImpl$2$1(callback, callback.completion, new AsyncBackup[0], callback.completion, callback.primaryStorage, callback.primaryStorageInstallPath, r));
  }
}
