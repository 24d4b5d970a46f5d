/*
 * Lets around advice resume handle_aroundBody52 for an APILocateHostNetworkInterfaceMsg by
 * invoking run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.APILocateHostNetworkInterfaceMsg;

public class MevocoHostManagerImpl$AjcClosure53 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure53 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    // AroundClosure keeps the constructor's array as this.state; run reads that array, not its own
    // args.
    Object[] state = (Object[])this.state;
    MevocoHostManagerImpl.handle_aroundBody52((MevocoHostManagerImpl) state[0],(APILocateHostNetworkInterfaceMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
