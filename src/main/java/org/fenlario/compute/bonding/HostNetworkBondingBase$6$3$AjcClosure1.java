/*
 * Around-closure that, once the async-backup aspect proceeds, runs the done-handler body with the
 * flow data map.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$6$3$AjcClosure1 extends AroundClosure {
   public HostNetworkBondingBase$6$3$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The handler comes from the proceed arguments, while the data map is read from slot 1 of
      // the stored state.
      HostNetworkBondingBase$6$3.handle_aroundBody0((HostNetworkBondingBase$6$3)args[0], (Map)state[1]);
      return null;
   }
}
