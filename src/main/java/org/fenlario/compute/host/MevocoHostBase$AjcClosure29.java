/*
 * Runs MevocoHostBase.handle_aroundBody28 for an IdentifyHostMsg. The host base, message and join
 * point are read from saved state indexes 0 to 2, and null is returned.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.IdentifyHostMsg;

public class MevocoHostBase$AjcClosure29
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure29(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody28((MevocoHostBase)state[0], (IdentifyHostMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
