/*
 * Finishes the detach step when the While loop completes. done routes the ErrorCodeList through
 * AsyncBackupAspect's around advice into done_aroundBody0. The outcome is then decided by the
 * shared errs list, not by that argument.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class PciDeviceManager$27$2 extends WhileDoneCompletion {
   final PciDeviceManager$27 this$1;
   private final List val$errs;
   private final FlowTrigger val$trigger;

   PciDeviceManager$27$2(PciDeviceManager$27 o, AsyncBackup backup, AsyncBackup[] backups, List errs,
         FlowTrigger trigger) {
      super(backup, backups);
      this.this$1 = o;
      this.val$errs = errs;
      this.val$trigger = trigger;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void done(ErrorCodeList errorCodeList) {
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[2];
      os[0] = this;
      os[1] = errorCodeList;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
            new PciDeviceManager$27$2$AjcClosure1(os));
   }

   static final void done_aroundBody0(PciDeviceManager$27$2 ajc$this, ErrorCodeList errorCodeList) {
      // If errs is empty, no reply callback recorded a failure and the flow moves on. Otherwise it
      // fails with the first error added; for example, if two detaches fail, whichever callback
      // ran first supplies the error.
      if (ajc$this.val$errs.isEmpty()) {
         ajc$this.val$trigger.next();
      } else {
         ajc$this.val$trigger.fail((ErrorCode) ajc$this.val$errs.get(0));
      }
   }
}
