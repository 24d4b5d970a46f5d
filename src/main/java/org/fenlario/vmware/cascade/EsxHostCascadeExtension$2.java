/*
 * Receives the replies to a batch of host deletion messages and finishes the cascade deletion.
 * Unless the action is a force delete, the first failed reply fails the completion. Otherwise each
 * host's ESXHostVO row is removed by uuid and the completion succeeds. run passes through
 * SetThreadContextAspect and then AsyncBackupAspect, which reach runBody through the AjcClosure1
 * closure. Each reply is paired with the host at the same position in hinvs.
 */
package org.fenlario.vmware.cascade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vmware.ESXHostVO;

class EsxHostCascadeExtension$2 extends CloudBusListCallBack {
   final EsxHostCascadeExtension extension;
   private final CascadeAction action;
   private final Completion completion;
   /**
    * Host inventories in the order the deletion messages were built, so index i here matches reply
    * i.
    */
   private final List hinvs;

   EsxHostCascadeExtension$2(EsxHostCascadeExtension extension, AsyncBackup backup, AsyncBackup[] backups, CascadeAction action, Completion completion, List hinvs) {
      super(backup, backups);
      this.extension = extension;
      this.action = action;
      this.completion = completion;
      this.hinvs = hinvs;
      // Calls HasThreadContextAspect's after-construction advice once all fields are set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(List<MessageReply> replies) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$10$20a46d0c(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[]{this, replies};
      // The args order (listener, then replies) is what EsxHostCascadeExtension$2$AjcClosure1
      // reads back.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$9$37d05202(this, new EsxHostCascadeExtension$2$AjcClosure1(args));
   }

   static final void runBody(EsxHostCascadeExtension$2 listener, List replies) {
      checkReplies: {
         // A force delete skips the reply check, so rows are removed even when some hosts replied
         // with an error.
         if (!listener.action.isActionCode(new String[]{"deletion.forceDelete"})) {
            Iterator iterator = replies.iterator();

            MessageReply r;
            do {
               if (!iterator.hasNext()) {
                  break checkReplies;
               }

               r = (MessageReply)iterator.next();
            } while(r.isSuccess());

            // Only the first failed reply's error is reported, and no rows are removed.
            listener.completion.fail(r.getError());
            return;
         }
      }

      List uuids = new ArrayList();
      Iterator replyIterator = replies.iterator();

      while(replyIterator.hasNext()) {
         MessageReply r = (MessageReply)replyIterator.next();
         // indexOf gives the reply's position, which picks the host that message was sent for.
         HostInventory hinv = (HostInventory)listener.hinvs.get(replies.indexOf(r));
         uuids.add(hinv.getUuid());
         EsxHostCascadeExtension.logger.debug(String.format("delete host[uuid:%s, name:%s]", hinv.getUuid(), hinv.getName()));
      }

      // All rows are removed in one call after the loop, and success is reported only after that
      // call returns.
      listener.extension.dbf.removeByPrimaryKeys(uuids, ESXHostVO.class);
      listener.completion.success();
   }
}
