/*
 * Lets advice resume the host's handling of an InitQgaZWatchMonitorMsg from the stored host,
 * message and join point.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.InitQgaZWatchMonitorMsg;

// AspectJ around-advice closure for handling InitQgaZWatchMonitorMsg
public class MevocoHostBase$AjcClosure7 extends AroundClosure
{
  public MevocoHostBase$AjcClosure7(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    // A missing or misordered slot in state makes the casts or the index read throw before the
    // handler runs.
    MevocoHostBase.handle_aroundBody6((MevocoHostBase)state[0], (InitQgaZWatchMonitorMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
