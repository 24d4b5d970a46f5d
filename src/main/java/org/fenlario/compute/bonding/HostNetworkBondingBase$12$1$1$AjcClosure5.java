/*
 * Innermost around closure for HostNetworkBondingBase$12$1$1.fail: run takes the completion from
 * args[0] and the error code from captured state[1], then calls fail_aroundBody4.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HostNetworkBondingBase$12$1$1$AjcClosure5 extends AroundClosure {

  public HostNetworkBondingBase$12$1$1$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    HostNetworkBondingBase$12$1$1.fail_aroundBody4(
        (HostNetworkBondingBase$12$1$1) args[0], (ErrorCode) state[1]);
    return null;
  }
}
