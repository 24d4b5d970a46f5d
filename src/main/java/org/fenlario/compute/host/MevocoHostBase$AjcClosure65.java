/*
 * Holds a host, an ApplyMemoryBalloonDecisionMsg and a join point so that advice can resume the
 * host's handling of that message.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.ApplyMemoryBalloonDecisionMsg;

// AspectJ around-advice closure for handling ApplyMemoryBalloonDecisionMsg
public class MevocoHostBase$AjcClosure65 extends AroundClosure
{
  public MevocoHostBase$AjcClosure65(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Nothing from the handler is passed back; run returns null once the handler completes.
    MevocoHostBase.handle_aroundBody64((MevocoHostBase)state[0], (ApplyMemoryBalloonDecisionMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
