/*
 * Around closure for HostNetworkBondingBase$13$1.success: run casts args[0] back to that object
 * and calls its success_aroundBody0 step.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$13$1$AjcClosure1 extends AroundClosure {

  public HostNetworkBondingBase$13$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    HostNetworkBondingBase$13$1.success_aroundBody0((HostNetworkBondingBase$13$1) args[0]);
    return null;
  }
}
