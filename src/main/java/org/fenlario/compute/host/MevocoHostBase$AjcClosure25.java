/*
 * Passes a GetHostPhysicalCpuFactsMsg to MevocoHostBase.handle_aroundBody24. It reads the host
 * base, message and join point from saved state at indexes 0, 1 and 2, not from run's arguments.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetHostPhysicalCpuFactsMsg;

public class MevocoHostBase$AjcClosure25
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure25(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody24((MevocoHostBase)state[0], (GetHostPhysicalCpuFactsMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
