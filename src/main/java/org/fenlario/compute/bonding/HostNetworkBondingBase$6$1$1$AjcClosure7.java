/*
 * Around-closure that, once the async-backup aspect proceeds, runs the fail wrapper that adds the
 * single-call aspect.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HostNetworkBondingBase$6$1$1$AjcClosure7 extends AroundClosure {
   public HostNetworkBondingBase$6$1$1$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The error code is taken from slot 1 of the state array that fail() filled, not from the
      // proceed arguments.
      HostNetworkBondingBase$6$1$1.fail_aroundBody6((HostNetworkBondingBase$6$1$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
