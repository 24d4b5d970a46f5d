/*
 * Around-closure that, once the async-backup aspect proceeds, runs the error-handler body with the
 * error code and the flow data map.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HostNetworkBondingBase$6$4$AjcClosure1 extends AroundClosure {
   public HostNetworkBondingBase$6$4$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The handler comes from the proceed arguments, the error code from state slot 1 and the
      // data map from state slot 2.
      HostNetworkBondingBase$6$4.handle_aroundBody0((HostNetworkBondingBase$6$4)args[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}
