/*
 * Around closure for HostNetworkBondingBase$12$4.handle: run takes the handler from args[0] and
 * the error code and data map from captured state[1] and state[2], then calls handle_aroundBody0
 * to fail the completion.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HostNetworkBondingBase$12$4$AjcClosure1 extends AroundClosure {

  public HostNetworkBondingBase$12$4$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    HostNetworkBondingBase$12$4.handle_aroundBody0(
        (HostNetworkBondingBase$12$4) args[0], (ErrorCode) state[1], (Map) state[2]);
    return null;
  }
}
