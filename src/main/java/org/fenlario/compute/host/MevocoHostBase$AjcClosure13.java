/*
 * Passes a ChangeVmEmulatorPinningMsg to MevocoHostBase.handle_aroundBody12. It reads the host
 * base, message and join point from saved state at indexes 0, 1 and 2, and ignores run's own
 * arguments.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.ChangeVmEmulatorPinningMsg;

public class MevocoHostBase$AjcClosure13
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure13(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody12((MevocoHostBase)state[0], (ChangeVmEmulatorPinningMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
