/*
 * Runs MevocoHostBase.handle_aroundBody14 for a SetBridgeRouterPortMsg. The saved state must hold
 * the host base, message and join point in that order, or the casts throw ClassCastException.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.SetBridgeRouterPortMsg;

public class MevocoHostBase$AjcClosure15
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure15(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody14((MevocoHostBase)state[0], (SetBridgeRouterPortMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
