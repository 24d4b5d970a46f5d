/*
 * Completion that reports, as a host notification, whether the self-fencer setup on one host
 * succeeded or failed. Each outcome passes through layered advice. success and fail first apply
 * the thread-context aspect, then call the async-backup advice. That advice's closure calls the
 * matching Body2 method, which adds the single-call guard, and the guard's closure finally calls
 * the logging body. The constructor ends by applying the thread-context aspect to the new
 * instance.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.notification.N;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;

class HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1 extends Completion {
   final HaManagerImpl.SetupStorageHeartbeatFileAndGatewayPing this$1;
   private final HostInventory val$host;

   HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1(HaManagerImpl.SetupStorageHeartbeatFileAndGatewayPing ping, AsyncBackup backup, AsyncBackup[] backups, HostInventory host) {
      super(backup, backups);
      this.this$1 = ping;
      this.val$host = host;
      // Runs last in the constructor, after both captured fields are set, so the aspect receives a
      // fully initialized completion.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void success() {
      // Comes before the async-backup advice, so the thread context is set before any inner layer
      // or the log runs.
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1$AjcClosure3(new Object[]{this}));
   }

   public void fail(ErrorCode errorCode) {
      ErrorCode code = errorCode;
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      // The error code travels in the closure state at index 1, next to this at index 0, and the
      // inner closures later read it from there.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1$AjcClosure7(new Object[]{this, code}));
   }

   static final void successBody(HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1 self) {
      // The host uuid is used both as the notification's resource id and in the message text.
      N.New(HostVO.class, self.val$host.getUuid()).info_("successfully setup the self-fencer on the host[uuid:%s, name:%s]", new Object[]{self.val$host.getUuid(), self.val$host.getName()});
   }

   // inner advice layer: guards against the completion being called more than once
   static final void successBody2(HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1 self) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1$AjcClosure1(new Object[]{self}));
   }

   static final void failBody(HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1 self, ErrorCode errorCode) {
      // The third %s prints the error code through its string form.
      N.New(HostVO.class, self.val$host.getUuid()).warn_("failed to setup the self-fencer on the host[uuid:%s, name:%s], %s", new Object[]{self.val$host.getUuid(), self.val$host.getName(), errorCode});
   }

   static final void failBody2(HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1 self, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1$AjcClosure5(new Object[]{self, errorCode}));
   }
}
