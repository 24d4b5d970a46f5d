/*
 * Innermost around closure for HostNetworkBondingBase$12$1$1.success: run casts args[0] back to
 * the completion and calls success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$12$1$1$AjcClosure1 extends AroundClosure {

  public HostNetworkBondingBase$12$1$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    HostNetworkBondingBase$12$1$1.success_aroundBody0((HostNetworkBondingBase$12$1$1) args[0]);
    return null;
  }
}
