/*
 * An AsyncRESTCallback for the REST call that sets an image store's max capacity, translating the
 * HTTP outcome for the Completion it wraps. A success ignores the response body and completes. A
 * failure wraps the REST error in a new error naming the storage uuid and fails the completion.
 * Each callback runs the SetThreadContextAspect before-advice, then AsyncBackupAspect's
 * around-advice through a closure that reaches the static body.
 */
package org.fenlario.storage.backup.imagestore;

import org.springframework.http.HttpEntity;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.AsyncRESTCallback;

class ImageStoreBackupStorage$21
  extends AsyncRESTCallback<String>
{
  /**
   * Read only to name the storage's uuid in the failure message.
   */
  final ImageStoreBackupStorage storage;
  /**
   * Receives exactly one outcome per callback invocation.
   */
  private final Completion completion;
  
  ImageStoreBackupStorage$21(ImageStoreBackupStorage storage, AsyncBackup backup, AsyncBackup[] backups, Completion completion)
  {
    super(backup, backups);
    this.storage = storage;
    this.completion = completion;
    // Runs after the fields are set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void fail(ErrorCode err)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
    // The REST error is captured as state[1] of AjcClosure1.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new ImageStoreBackupStorage$21$AjcClosure1(new Object[] { this, err }));
  }
  
  // body of fail(), reached through the aspect closures
  static final void fail_aroundBody0(ImageStoreBackupStorage$21 callback, ErrorCode err)
  {
    // The original error is kept as the cause, so the caller sees both the storage-level message
    // and the REST failure.
    callback.completion.fail(Platform.operr("failed to set max capacity on image store[uuid:%s]", new Object[] { callback.storage.self.getUuid() }).withCause(err));
  }
  
  public void success(HttpEntity<String> responseEntity)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
    // The response entity is carried as state[1] but never read by the body.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new ImageStoreBackupStorage$21$AjcClosure3(new Object[] { this, responseEntity }));
  }
  
  // body of success(), reached through the aspect closures
  static final void success_aroundBody2(ImageStoreBackupStorage$21 callback, HttpEntity responseEntity)
  {
    // Any 2xx body content is discarded; only the fact of success is passed on.
    callback.completion.success();
  }
}
