/*
 * Receives the end of the per-VM flatten loop and moves the enclosing flow to its next step. done
 * goes through AsyncBackupAspect around-advice to done_aroundBody0; unlike the reply callback, it
 * calls no SetThreadContextAspect advice first.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MevocoManagerImpl$51$4$2 extends WhileDoneCompletion {
   private final FlowTrigger trigger;
   final MevocoManagerImpl$51$4 flattenFlow;

   MevocoManagerImpl$51$4$2(MevocoManagerImpl$51$4 flattenFlow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      super(backup, backups);
      this.flattenFlow = flattenFlow;
      this.trigger = trigger;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void done(ErrorCodeList l) {
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoManagerImpl$51$4$2$AjcClosure1(new Object[]{this, l}));
   }

   // body of done(), invoked through the around advice
   static final void done_aroundBody0(MevocoManagerImpl$51$4$2 ajc$this, ErrorCodeList l) {
      // The error list is not inspected: flatten failures were already stored on each inventory,
      // so the flow moves on even when some VMs failed.
      ajc$this.trigger.next();
   }
}
