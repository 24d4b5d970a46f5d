/*
 * Around-advice closure: on proceed, it runs VMwareHelper$4.handle_aroundBody0 with the receiver
 * from proceed argument 0 and the Map kept in stored state slot 1.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VMwareHelper$3$AjcClosure1 extends AroundClosure {

   public VMwareHelper$3$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VMwareHelper$4.handle_aroundBody0((VMwareHelper$4)args[0], (Map)state[1]);
      return null;
   }
}
