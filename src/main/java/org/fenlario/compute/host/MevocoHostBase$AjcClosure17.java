/*
 * Runs MevocoHostBase.handle_aroundBody16 for a GetHostNetworkFactsMsg. The host base, message and
 * join point are read from saved state indexes 0 to 2, and null is returned.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetHostNetworkFactsMsg;

public class MevocoHostBase$AjcClosure17
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure17(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody16((MevocoHostBase)state[0], (GetHostNetworkFactsMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
