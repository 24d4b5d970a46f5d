/*
 * Around-closure that, once the single-call aspect proceeds, runs the success body that advances
 * the flow trigger.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$6$1$1$AjcClosure1 extends AroundClosure {
   public HostNetworkBondingBase$6$1$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      // Only the completion is needed, taken from slot 0 of the proceed arguments.
      HostNetworkBondingBase$6$1$1.success_aroundBody0((HostNetworkBondingBase$6$1$1)args[0]);
      return null;
   }
}
