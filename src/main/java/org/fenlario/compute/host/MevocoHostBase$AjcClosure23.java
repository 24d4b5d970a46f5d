/*
 * Runs MevocoHostBase.handle_aroundBody22 for a GetHostPhysicalMemoryFactsMsg. The host base,
 * message and join point come from saved state indexes 0 to 2, and run always returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetHostPhysicalMemoryFactsMsg;

public class MevocoHostBase$AjcClosure23
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure23(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody22((MevocoHostBase)state[0], (GetHostPhysicalMemoryFactsMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
