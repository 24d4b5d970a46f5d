/*
 * Around closure for HostNetworkBondingBase$12$3.handle: run takes the handler from args[0] and
 * the data map from captured state[1], then calls handle_aroundBody0 to report success.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$12$3$AjcClosure1 extends AroundClosure {

  public HostNetworkBondingBase$12$3$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    HostNetworkBondingBase$12$3.handle_aroundBody0(
        (HostNetworkBondingBase$12$3) args[0], (Map) state[1]);
    return null;
  }
}
