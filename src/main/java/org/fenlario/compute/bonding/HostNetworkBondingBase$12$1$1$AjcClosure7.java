/*
 * Outer around closure for HostNetworkBondingBase$12$1$1.fail, passed to AsyncBackupAspect: run
 * calls fail_aroundBody6 with the completion from args[0] and the error code from captured
 * state[1].
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HostNetworkBondingBase$12$1$1$AjcClosure7 extends AroundClosure {

  public HostNetworkBondingBase$12$1$1$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    HostNetworkBondingBase$12$1$1.fail_aroundBody6(
        (HostNetworkBondingBase$12$1$1) args[0], (ErrorCode) state[1]);
    return null;
  }
}
