/*
 * Finishes the reattach step once the While loop over devices completes. done passes the
 * ErrorCodeList through AsyncBackupAspect's around advice, which reaches done_aroundBody0 via the
 * closure.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class PciDeviceManager$28$2 extends WhileDoneCompletion {
   final PciDeviceManager$28 this$1;
   private final FlowTrigger val$trigger;

   PciDeviceManager$28$2(PciDeviceManager$28 o, AsyncBackup backup, AsyncBackup[] backups,
         FlowTrigger trigger) {
      super(backup, backups);
      this.this$1 = o;
      this.val$trigger = trigger;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void done(ErrorCodeList errorCodeList) {
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[2];
      os[0] = this;
      os[1] = errorCodeList;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
            new PciDeviceManager$28$2$AjcClosure1(os));
   }

   static final void done_aroundBody0(PciDeviceManager$28$2 ajc$this, ErrorCodeList errorCodeList) {
      // The flow always advances and errorCodeList is ignored, so a failed reattach never fails
      // this step.
      ajc$this.val$trigger.next();
   }
}
