/*
 * Outer around closure for HostNetworkBondingBase$12$1$1.success, given to AsyncBackupAspect: run
 * calls success_aroundBody2 on the completion in args[0].
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;

public class HostNetworkBondingBase$12$1$1$AjcClosure3 extends AroundClosure {

  public HostNetworkBondingBase$12$1$1$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    HostNetworkBondingBase$12$1$1.success_aroundBody2((HostNetworkBondingBase$12$1$1) args[0]);
    return null;
  }
}
