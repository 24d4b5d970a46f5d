/*
 * Returns each PCI device in invs to its host. run walks invs with While, and each inventory goes
 * through sendReattach and AsyncSafeAspect's around advice into lambda$0_aroundBody0, which sends
 * an AttachPciDeviceToHostMsg routed by device uuid. The reply callback only logs, and the
 * completion always calls next. As a result the step succeeds even if some reattaches fail.
 */
package org.fenlario.pciDevice;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class PciDeviceManager$28 extends NoRollbackFlow {
   String __name__ = "detach-pci-device: virsh nodedev-reattach";
   final PciDeviceManager this$0;
   private final List val$invs;
   private static JoinPoint.StaticPart ajc$tjp_0;

   static {
      ajc$preClinit();
   }

   PciDeviceManager$28(PciDeviceManager manager, List invs) {
      super();
      this.this$0 = manager;
      this.val$invs = invs;
   }

   public void run(FlowTrigger trigger, Map data) {
      // No errs list is created here, because neither the reply callback nor the completion reads
      // one.
      new While(this.val$invs).each((inv, completion) -> this.sendReattach((PciDeviceInventory) inv, completion))
            .run(new PciDeviceManager$28$2(this, trigger, new AsyncBackup[0], trigger));
   }

   // runs the reattach of one device to its host through AsyncSafeAspect
   private void sendReattach(PciDeviceInventory inv, WhileCompletion completion) {
      // The two arguments go straight to makeJP instead of through an Object array as in the
      // attach and detach steps.
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, inv, completion);
      AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
      Object[] state = new Object[4];
      state[0] = this;
      state[1] = inv;
      state[2] = completion;
      state[3] = point;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new PciDeviceManager$28$AjcClosure1(state), point);
   }

   static final void lambda$0_aroundBody0(PciDeviceManager$28 ajc$this, PciDeviceInventory inv, WhileCompletion completion,
         JoinPoint point) {
      AttachPciDeviceToHostMsg rmsg = new AttachPciDeviceToHostMsg();
      // Only the device uuid is set; returning a device to its host needs no VM uuid.
      rmsg.setPciDeviceUuid(inv.getUuid());
      ajc$this.this$0.bus.makeTargetServiceIdByResourceUuid(rmsg, "pciDevice", inv.getUuid());
      ajc$this.this$0.bus.send(rmsg, new PciDeviceManager$28$1(ajc$this, completion, new AsyncBackup[0], inv, completion));
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("PciDeviceManager.java", PciDeviceManager$28.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1002", "lambda$0", "org.fenlario.pciDevice.PciDeviceManager$28",
            "org.fenlario.pciDevice.PciDeviceInventory:org.fenlario.header.core.WhileCompletion", "inv:compl", "",
            "void"), 2193);
   }
}
