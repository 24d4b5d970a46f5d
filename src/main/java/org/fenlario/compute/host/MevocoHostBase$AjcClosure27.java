/*
 * Runs MevocoHostBase.handle_aroundBody26 for a ChangeHostPasswordMsg. The saved state must hold
 * the host base, message and join point in that order, or a cast throws ClassCastException.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.ChangeHostPasswordMsg;

public class MevocoHostBase$AjcClosure27
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure27(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody26((MevocoHostBase)state[0], (ChangeHostPasswordMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
