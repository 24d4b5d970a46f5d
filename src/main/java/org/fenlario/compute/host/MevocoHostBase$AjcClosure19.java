/*
 * Runs MevocoHostBase.handle_aroundBody18 for a LocateHostNetworkInterfaceMsg. It takes the host
 * base, message and join point from saved state at indexes 0, 1 and 2, and ignores run's
 * arguments.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.LocateHostNetworkInterfaceMsg;

public class MevocoHostBase$AjcClosure19
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure19(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody18((MevocoHostBase)state[0], (LocateHostNetworkInterfaceMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
