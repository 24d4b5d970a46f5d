package org.fenlario.compute.bonding;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$10$AjcClosure1 extends AroundClosure {

  public HostNetworkBondingBase$10$AjcClosure1(Object[] args) {
    super(args);
  }

  /**
   * Passes the done handler of the deletion from args slot 0 and the flow data from state slot 1 to its body.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    HostNetworkBondingBase$10.handle_aroundBody0(
        (HostNetworkBondingBase$10) args[0], (Map) state[1]);
    return null;
  }
}
