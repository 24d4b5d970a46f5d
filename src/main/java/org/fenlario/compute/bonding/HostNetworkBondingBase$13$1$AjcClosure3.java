/*
 * Around closure for HostNetworkBondingBase$13$1.success: run casts args[0] back to that object
 * and calls its success_aroundBody2 step.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$13$1$AjcClosure3 extends AroundClosure {

  public HostNetworkBondingBase$13$1$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    HostNetworkBondingBase$13$1.success_aroundBody2((HostNetworkBondingBase$13$1) args[0]);
    return null;
  }
}
