/*
 * Around-closure that, once the single-call aspect proceeds, runs the fail body that fails the
 * flow trigger with the error.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HostNetworkBondingBase$6$1$1$AjcClosure5 extends AroundClosure {
   public HostNetworkBondingBase$6$1$1$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The completion comes from the proceed arguments, while the error code is read from slot 1
      // of the stored state.
      HostNetworkBondingBase$6$1$1.fail_aroundBody4((HostNetworkBondingBase$6$1$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
