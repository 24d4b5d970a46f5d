/*
 * Finishes a cascade deletion once all replies to a batch of bus messages have arrived. run first
 * applies SetThreadContextAspect's before advice. It then passes itself and the replies to
 * AsyncBackupAspect around advice, whose closure calls run_aroundBody0 to judge the replies.
 */
package org.fenlario.vmware.cascade;

import java.util.Iterator;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class VCenterCascadeAddOnExtensionPoint$4$1 extends CloudBusListCallBack {
   final VCenterCascadeAddOnExtensionPoint$4 outer;
   private final CascadeAction action;
   private final Completion completion;

   /**
    * Passes the async backups to the base class, stores the fields, and then calls
    * HasThreadContextAspect's after advice on this callback.
    */
   VCenterCascadeAddOnExtensionPoint$4$1(VCenterCascadeAddOnExtensionPoint$4 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupPassTroughs, CascadeAction action, Completion completion) {
      super(asyncBackup, asyncBackupPassTroughs);
      this.outer = outer;
      this.action = action;
      this.completion = completion;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(List<MessageReply> replies) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$10$20a46d0c(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[]{this, replies};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$11$37d05202(this, new VCenterCascadeAddOnExtensionPoint$4$1$AjcClosure1(args));
   }

   /**
    * Without forceDelete, the first failed reply fails the completion with its error and stops.
    * With forceDelete, or when every reply succeeds (including an empty list), the completion
    * succeeds.
    */
   static final void run_aroundBody0(VCenterCascadeAddOnExtensionPoint$4$1 callback, List replies) {
      if (!callback.action.isActionCode(new String[]{"deletion.forceDelete"})) {
         Iterator iterator = replies.iterator();

         while(iterator.hasNext()) {
            MessageReply r = (MessageReply)iterator.next();
            if (!r.isSuccess()) {
               callback.completion.fail(r.getError());
               return;
            }
         }
      }

      callback.completion.success();
   }
}
