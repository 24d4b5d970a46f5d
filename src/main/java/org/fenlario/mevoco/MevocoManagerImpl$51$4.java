/*
 * Defines the optional flow step that fully flattens each cloned VM created without error. run
 * walks the share flow's error-free inventories with While and hands each one to lambda$0.
 * lambda$0 wraps the work in AsyncSafeAspect around advice, using a join point built from
 * ajc$tjp_0. lambda$0_aroundBody0 sends one FlattenVmInstanceMsg per VM, and its reply callback
 * records errors and completes that element. When the loop ends, the WhileDoneCompletion calls
 * trigger.next().
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.FlattenVmInstanceMsg;

class MevocoManagerImpl$51$4 extends NoRollbackFlow {
   private static JoinPoint.StaticPart ajc$tjp_0;
   String __name__;
   final MevocoManagerImpl$51 shareFlow;

   MevocoManagerImpl$51$4(MevocoManagerImpl$51 shareFlow) {
      super();
      this.__name__ = "flatten-cloned-vm";
      this.shareFlow = shareFlow;
   }

   public void run(FlowTrigger trigger, Map data) {
      (new While(this.shareFlow.results.getInventoriesWithoutError())).step((c, comp) -> {
         this.lambda$0((CloneVmInstanceInventory)c, comp);
      }, 10).run(new MevocoManagerImpl$51$4$2(this, trigger, new AsyncBackup[0], trigger));
   }

   private void lambda$0(CloneVmInstanceInventory cloneInv, WhileCompletion compl) {
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, cloneInv, compl);
      AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
      aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoManagerImpl$51$4$AjcClosure1(new Object[]{this, cloneInv, compl, point}), point);
   }

   // flattens one cloned VM fully, recording a failure on its inventory
   static final void lambda$0_aroundBody0(MevocoManagerImpl$51$4 ajc$this, CloneVmInstanceInventory cloneInv, WhileCompletion compl, JoinPoint point) {
      FlattenVmInstanceMsg msg = new FlattenVmInstanceMsg();
      msg.setUuid(cloneInv.getInventory().getUuid());
      msg.setFull(true);
      // Routes the message to the service that owns this VM's UUID, so it has to be set before
      // send.
      ajc$this.shareFlow.manager.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", msg.getUuid());
      ajc$this.shareFlow.manager.bus.send(msg, new MevocoManagerImpl$51$4$1(ajc$this, compl, new AsyncBackup[0], cloneInv, compl));
   }

   static {
      ajc$preClinit();
   }

   /**
    * Builds the static join point ajc$tjp_0 once at class load; lambda$0 needs it set before any
    * run.
    */
   private static void ajc$preClinit() {
      Factory factory = new Factory("MevocoManagerImpl.java", MevocoManagerImpl$51$4.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.mevoco.MevocoManagerImpl$51$4", "org.fenlario.header.vm.CloneVmInstanceInventory:org.fenlario.header.core.WhileCompletion", "cloneInv:compl", "", "void"), 2764);
   }
}
