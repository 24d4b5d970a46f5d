/*
 * Attaches every PCI device listed in pciUuids to one VM. run walks the uuids with While and
 * routes each one through sendAttach and AsyncSafeAspect's around advice into
 * lambda$0_aroundBody0, which sends an AttachPciDeviceToVmMsg on the bus. Every send shares one
 * errs list, and the While completion receives that list together with the trigger. On rollback a
 * new shared flow chain is started that detaches the devices again.
 */
package org.fenlario.pciDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class PciDeviceManager$26 implements Flow {
   /**
    * Label for this step, assigned in the constructor.
    */
   String __name__;
   final PciDeviceManager this$0;
   private final List val$pciUuids;
   private final String val$vmUuid;
   /**
    * Static join point descriptor for lambda$0. The static block fills it through ajc$preClinit,
    * so it is already set before any sendAttach call reads it.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;

   static {
      ajc$preClinit();
   }

   PciDeviceManager$26(PciDeviceManager manager, List pciUuids, String vmUuid) {
      this.this$0 = manager;
      this.val$pciUuids = pciUuids;
      this.val$vmUuid = vmUuid;
      this.__name__ = "attach-pci-device: virsh attach-device";
   }

   public void run(FlowTrigger trigger, Map data) {
      // Created fresh on each run and shared by every attach callback, so failures from all
      // devices land in one list that the completion can inspect.
      List errs = new ArrayList<>();
      // Each uuid is cast to String and passed with the loop's completion to sendAttach. The
      // completion object gets the trigger and errs for when the loop ends.
      new While(this.val$pciUuids).each((pciUuid, completion) -> this.sendAttach(this.val$vmUuid, errs, (String) pciUuid, completion))
            .run(new PciDeviceManager$26$2(this, trigger, new AsyncBackup[0], errs, trigger));
   }

   public void rollback(FlowRollback trigger, Map data) {
      FlowChain chain = FlowChainBuilder.newShareFlowChain();
      // The chain name includes the first uuid, so rollback expects a non-empty pciUuids: get(0)
      // on an empty list throws IndexOutOfBoundsException.
      chain.setName(String.format("detach-pci-devices-of-same-group-as-%s-because-attach-rollbacked", this.val$pciUuids.get(0)));
      chain.then(new PciDeviceManager$26$3(this, this.val$pciUuids, trigger)).start();
   }

   // runs the attach of one device through AsyncSafeAspect
   private void sendAttach(String vmUuid, List errs, String pciUuid, WhileCompletion completion) {
      // args feeds the JoinPoint, while state carries this, the four arguments and the point, so
      // the closure can call back into lambda$0_aroundBody0.
      Object[] args = new Object[4];
      args[0] = vmUuid;
      args[1] = errs;
      args[2] = pciUuid;
      args[3] = completion;
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
      AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
      Object[] state = new Object[6];
      state[0] = this;
      state[1] = vmUuid;
      state[2] = errs;
      state[3] = pciUuid;
      state[4] = completion;
      state[5] = point;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new PciDeviceManager$26$AjcClosure1(state), point);
   }

   static final void lambda$0_aroundBody0(PciDeviceManager$26 ajc$this, String vmUuid, List errs, String pciUuid,
         WhileCompletion completion, JoinPoint point) {
      AttachPciDeviceToVmMsg amsg = new AttachPciDeviceToVmMsg();
      amsg.setPciDeviceUuid(pciUuid);
      amsg.setVmInstanceUuid(vmUuid);
      // Addresses the message to the local pciDevice service, whereas the detach and reattach
      // steps route by device uuid.
      ajc$this.this$0.bus.makeLocalServiceId(amsg, "pciDevice");
      // The callback receives the completion and errs, so it can record a failed attach and report
      // progress to the loop.
      ajc$this.this$0.bus.send(amsg,
            new PciDeviceManager$26$1(ajc$this, completion, new AsyncBackup[0], pciUuid, vmUuid, completion, errs));
   }

   private static void ajc$preClinit() {
      // Runs once at class initialization.
      Factory factory = new Factory("PciDeviceManager.java", PciDeviceManager$26.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1002", "lambda$0", "org.fenlario.pciDevice.PciDeviceManager$26",
            "java.lang.String:java.util.List:java.lang.String:org.fenlario.header.core.WhileCompletion",
            "arg0:arg1:pciUuid:compl", "", "void"), 2078);
   }
}
