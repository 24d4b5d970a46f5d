/*
 * Closure for around advice on a static method: on proceed, it calls
 * VMwareHelper.fixupPhysicalInterface_aroundBody0. All four arguments come from stored state, in
 * slots 0 to 3: the String, the L2NetworkInventory, the Completion and the JoinPoint. The proceed
 * arguments are not read.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.network.l2.L2NetworkInventory;

public class VMwareHelper$AjcClosure1 extends AroundClosure {

   public VMwareHelper$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VMwareHelper.fixupPhysicalInterface_aroundBody0((String)state[0], (L2NetworkInventory)state[1], (Completion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
