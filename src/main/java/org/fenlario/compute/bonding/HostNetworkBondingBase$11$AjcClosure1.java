/*
 * Around-advice closure for HostNetworkBondingBase$11.handle: run takes the handler from args[0]
 * and the error code and data map from the array captured at construction (indices 1 and 2), then
 * calls handle_aroundBody0.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HostNetworkBondingBase$11$AjcClosure1 extends AroundClosure {

  public HostNetworkBondingBase$11$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    HostNetworkBondingBase$11.handle_aroundBody0(
        (HostNetworkBondingBase$11) args[0], (ErrorCode) state[1], (Map) state[2]);
    return null;
  }
}
