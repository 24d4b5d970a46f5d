/*
 * Handles the reply to one AttachPciDeviceToHostMsg. run sets the thread context and then routes
 * itself and the reply through AsyncBackupAspect's around advice into run_aroundBody0. Unlike the
 * detach callback, it has no error list to fill. The outcome only changes what gets logged, and
 * either way done is signalled.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class PciDeviceManager$28$1 extends CloudBusCallBack {
   final PciDeviceManager$28 this$1;
   private final PciDeviceInventory val$inv;
   private final WhileCompletion val$compl;

   PciDeviceManager$28$1(PciDeviceManager$28 o, AsyncBackup backup, AsyncBackup[] backups,
         PciDeviceInventory inventory, WhileCompletion completion) {
      super(backup, backups);
      this.this$1 = o;
      this.val$inv = inventory;
      this.val$compl = completion;
      // Called as the last constructor step, after the inventory and completion have been stored.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] os = new Object[2];
      os[0] = this;
      os[1] = reply;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
            new PciDeviceManager$28$1$AjcClosure1(os));
   }

   static final void run_aroundBody0(PciDeviceManager$28$1 ajc$this, MessageReply reply) {
      // A failure only logs the error text at warn level. It is not kept anywhere the flow can
      // read later.
      if (!reply.isSuccess()) {
         PciDeviceManager.logger.warn(reply.getError().toString());
      } else {
         PciDeviceManager.logger.debug(String.format("successfully reattached pci device[uuid:%s] to host",
               ajc$this.val$inv.getUuid()));
      }
      // a failed reattach does not stop the remaining devices
      ajc$this.val$compl.done();
   }
}
