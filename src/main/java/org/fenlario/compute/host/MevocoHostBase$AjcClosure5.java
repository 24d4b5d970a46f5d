/*
 * Stores a host, an UpdateHostClockSyncVmMsg and a join point so that advice can resume the host's
 * handling of that message.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.UpdateHostClockSyncVmMsg;

// AspectJ around-advice closure for handling UpdateHostClockSyncVmMsg
public class MevocoHostBase$AjcClosure5 extends AroundClosure
{
  public MevocoHostBase$AjcClosure5(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    // Reads the array captured at construction; the args given to run play no part.
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody4((MevocoHostBase)state[0], (UpdateHostClockSyncVmMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
