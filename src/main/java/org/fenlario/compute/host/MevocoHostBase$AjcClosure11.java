/*
 * Runs MevocoHostBase.handle_aroundBody10 for a ReserveEthernetVfMsg. The host base, message and
 * join point come from saved state indexes 0 to 2, and run always returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$AjcClosure11
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure11(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody10((MevocoHostBase)state[0], (ReserveEthernetVfMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
