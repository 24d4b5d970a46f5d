/*
 * Runs MevocoHostBase.handle_aroundBody34 for a CheckMountDomainMsg. The saved state must hold the
 * host base, message and join point in that order, or a cast throws ClassCastException.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.CheckMountDomainMsg;

public class MevocoHostBase$AjcClosure35
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure35(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody34((MevocoHostBase)state[0], (CheckMountDomainMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
