/*
 * Wraps a host, a SetHostPhysicalNicMonitorMsg and a join point so that advice can resume the
 * host's handling of that message.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.SetHostPhysicalNicMonitorMsg;

// AspectJ around-advice closure for handling SetHostPhysicalNicMonitorMsg
public class MevocoHostBase$AjcClosure9 extends AroundClosure
{
  public MevocoHostBase$AjcClosure9(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The handler is a static method, so it receives the host explicitly as its first argument.
    MevocoHostBase.handle_aroundBody8((MevocoHostBase)state[0], (SetHostPhysicalNicMonitorMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
