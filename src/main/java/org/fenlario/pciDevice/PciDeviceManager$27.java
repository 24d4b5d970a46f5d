/*
 * Detaches each PCI device in invs from its VM. run walks invs with While, and each inventory goes
 * through sendDetach and AsyncSafeAspect's around advice into lambda$0_aroundBody0, which sends a
 * DetachPciDeviceFromVmMsg. The reply callbacks append failures to an errs list created for that
 * run. The While completion then turns that list into next or fail. As a NoRollbackFlow, this step
 * has no undo of its own.
 */
package org.fenlario.pciDevice;

import java.util.ArrayList;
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

class PciDeviceManager$27 extends NoRollbackFlow {
   String __name__ = "detach-pci-device: virsh detach-device";
   final PciDeviceManager this$0;
   private final List val$invs;
   private static JoinPoint.StaticPart ajc$tjp_0;

   static {
      ajc$preClinit();
   }

   PciDeviceManager$27(PciDeviceManager manager, List invs) {
      super();
      this.this$0 = manager;
      this.val$invs = invs;
   }

   public void run(FlowTrigger trigger, Map data) {
      // A new list per run keeps errors from an earlier run out of this one.
      List errs = new ArrayList<>();
      new While(this.val$invs).each((inv, completion) -> this.sendDetach(errs, (PciDeviceInventory) inv, completion))
            .run(new PciDeviceManager$27$2(this, trigger, new AsyncBackup[0], errs, trigger));
   }

   // runs the detach of one device through AsyncSafeAspect
   private void sendDetach(List errs, PciDeviceInventory inv, WhileCompletion completion) {
      // args feeds the JoinPoint, while state carries this, the three arguments and the point in
      // the slot order that $27$AjcClosure1 reads back.
      Object[] args = new Object[3];
      args[0] = errs;
      args[1] = inv;
      args[2] = completion;
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
      AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
      Object[] state = new Object[5];
      state[0] = this;
      state[1] = errs;
      state[2] = inv;
      state[3] = completion;
      state[4] = point;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new PciDeviceManager$27$AjcClosure1(state), point);
   }

   static final void lambda$0_aroundBody0(PciDeviceManager$27 ajc$this, List errs, PciDeviceInventory inv,
         WhileCompletion completion, JoinPoint point) {
      DetachPciDeviceFromVmMsg dmsg = new DetachPciDeviceFromVmMsg();
      dmsg.setPciDeviceUuid(inv.getUuid());
      // The VM uuid comes from the device's own inventory, so each device is detached from the VM
      // it is recorded against.
      dmsg.setVmInstanceUuid(inv.getVmInstanceUuid());
      // Routes the message to the pciDevice service instance selected by the device uuid.
      ajc$this.this$0.bus.makeTargetServiceIdByResourceUuid(dmsg, "pciDevice", inv.getUuid());
      ajc$this.this$0.bus.send(dmsg,
            new PciDeviceManager$27$1(ajc$this, completion, new AsyncBackup[0], inv, dmsg, errs, completion));
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("PciDeviceManager.java", PciDeviceManager$27.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1002", "lambda$0", "org.fenlario.pciDevice.PciDeviceManager$27",
            "java.util.List:org.fenlario.pciDevice.PciDeviceInventory:org.fenlario.header.core.WhileCompletion",
            "arg0:inv:compl", "", "void"), 2150);
   }
}
