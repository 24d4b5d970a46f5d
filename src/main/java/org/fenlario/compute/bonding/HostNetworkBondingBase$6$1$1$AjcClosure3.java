/*
 * Around-closure that, once the async-backup aspect proceeds, runs the success wrapper that adds
 * the single-call aspect.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$6$1$1$AjcClosure3 extends AroundClosure {
   public HostNetworkBondingBase$6$1$1$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      // The completion comes from slot 0 of the proceed arguments; success carries no other value.
      HostNetworkBondingBase$6$1$1.success_aroundBody2((HostNetworkBondingBase$6$1$1)args[0]);
      return null;
   }
}
