/*
 * Handles the result of a step that yields a ceph hostname: on success it builds an upload command
 * for the mediator's backup storage and posts it to the ceph primary storage commit endpoint, and
 * on failure it hands the error to the outer completion. Each public callback first sets the
 * thread context, then passes its work to AsyncBackupAspect around advice through a closure.
 * success_aroundBody2 and fail_aroundBody6 wrap the work once more in CompletionSingleCallAspect
 * advice. success_aroundBody0 and fail_aroundBody4 hold the actual logic, which reads the fields
 * set in the constructor.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.MediatorUploadParam;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageVO;

class CephPrimaryToImageStoreBackupStorageMediatorImpl$4
  extends ReturnValueCompletion<String>
{
  final CephPrimaryToImageStoreBackupStorageMediatorImpl mediator;
  private final MediatorUploadParam param;
  private final CephPrimaryStorageVO vo;
  /**
   * Outer completion that receives the upstream error on failure and is handed to the nested
   * commit callback on success.
   */
  private final ReturnValueCompletion completion;

  CephPrimaryToImageStoreBackupStorageMediatorImpl$4(CephPrimaryToImageStoreBackupStorageMediatorImpl mediator, AsyncBackup backup, AsyncBackup[] backups, MediatorUploadParam param, CephPrimaryStorageVO vo, ReturnValueCompletion completion)
  {
    super(backup, backups);
    this.mediator = mediator;
    this.param = param;
    this.vo = vo;
    this.completion = completion;
    // HasThreadContextAspect after-advice runs on the new instance only once every field is
    // assigned.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void success(String hostname)
  {
    // Thread context is set before the around advice starts, so everything the advice runs sees
    // it.
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = hostname;
    // The closure carries this and the hostname; the advice decides how the wrapped body is
    // invoked.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
        new CephPrimaryToImageStoreBackupStorageMediatorImpl$4$AjcClosure3(args));
  }
  
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
        new CephPrimaryToImageStoreBackupStorageMediatorImpl$4$AjcClosure7(args));
  }

  // Commits the upload to the backup storage through the ceph host that was picked.
  static final void success_aroundBody0(CephPrimaryToImageStoreBackupStorageMediatorImpl$4 self, String hostname)
  {
    // Writes into the caller's param object, so the change stays visible to anyone else holding
    // it, and it is set before the command is built from param.
    self.param.backupStorageUuid = self.mediator.backupStorage.getUuid();
    CephPrimaryToImageStoreBackupStorageMediatorImpl.UploadCmd cmd = self.mediator.buildUploadCmd(self.param);
    // The hostname from this callback replaces any hostname the built command carried.
    cmd.hostname = hostname;
    // A fresh CephPrimaryStorageBase is made from the stored record for each commit.
    CephPrimaryStorageBase base = new CephPrimaryStorageBase(self.vo);
    // Posts the command to the commit path and reads the reply as UploadRsp; the nested completion
    // gets the outer completion twice, once in the slot the constructor here uses for an
    // AsyncBackup, plus an empty backup array.
    base.new HttpCaller(base, "/ceph/primarystorage/imagestore/backupstorage/commit", cmd,
        CephPrimaryToImageStoreBackupStorageMediatorImpl.UploadRsp.class,
        new CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1(self, self.completion,
        new AsyncBackup[0], self.completion)).call();
  }

  static final void success_aroundBody2(CephPrimaryToImageStoreBackupStorageMediatorImpl$4 self, String hostname)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = self;
    args[1] = hostname;
    // Same two arguments as the caller, wrapped for CompletionSingleCallAspect advice.
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
        new CephPrimaryToImageStoreBackupStorageMediatorImpl$4$AjcClosure1(args));
  }

  static final void fail_aroundBody4(CephPrimaryToImageStoreBackupStorageMediatorImpl$4 self, ErrorCode errorCode)
  {
    // The error is passed on unchanged and nothing is committed.
    self.completion.fail(errorCode);
  }

  static final void fail_aroundBody6(CephPrimaryToImageStoreBackupStorageMediatorImpl$4 self, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = self;
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
        new CephPrimaryToImageStoreBackupStorageMediatorImpl$4$AjcClosure5(args));
  }
}
