/*
 * Runs MevocoHostBase.handle_aroundBody0 for an UpdateHostIscsiInitiatorNameMsg. It takes the host
 * base, message and join point from saved state at indexes 0, 1 and 2, and run's own arguments go
 * unused.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.UpdateHostIscsiInitiatorNameMsg;

public class MevocoHostBase$AjcClosure1
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody0((MevocoHostBase)state[0], (UpdateHostIscsiInitiatorNameMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
