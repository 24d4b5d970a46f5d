/*
 * Runnable that builds a self-fencer parameter from a captured host and primary storage list and
 * hands it to the generator's operator. run wraps runBody in the exception-safe advice through a
 * closure, so the work happens only when that advice proceeds.
 */
package org.fenlario.ha;

import java.util.List;

import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.host.HostInventory;

class HaManagerImpl$SelfFencerParamGenerator$3 implements Runnable {
   final HaManagerImpl.SelfFencerParamGenerator this$1;
   private final HostInventory val$host;
   private final List val$ps;

   HaManagerImpl$SelfFencerParamGenerator$3(HaManagerImpl.SelfFencerParamGenerator generator, HostInventory host, List ps) {
      this.this$1 = generator;
      this.val$host = host;
      this.val$ps = ps;
   }

   @ExceptionSafe
   public void run() {
      ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$8dc21a5f(new HaManagerImpl$SelfFencerParamGenerator$3$AjcClosure1(new Object[]{this}));
   }

   static final void runBody(HaManagerImpl$SelfFencerParamGenerator$3 self) {
      SelfFencerStruct param = new SelfFencerStruct();
      param.setHost(self.val$host);
      param.setPrimaryStorage(self.val$ps);
      // The operator is read from the enclosing generator when the body runs, not when the
      // Runnable is created.
      self.this$1.operator.operate(param);
   }
}
