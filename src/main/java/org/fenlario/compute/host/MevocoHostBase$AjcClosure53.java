/*
 * Wraps a host, a CheckVmVolumesMsg and a join point so that advice can proceed into the host's
 * handling of that message.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.CheckVmVolumesMsg;

// AspectJ around-advice closure for handling CheckVmVolumesMsg
public class MevocoHostBase$AjcClosure53 extends AroundClosure
{
  public MevocoHostBase$AjcClosure53(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Fewer than three slots, or slots in another order, make this line throw.
    MevocoHostBase.handle_aroundBody52((MevocoHostBase)state[0], (CheckVmVolumesMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
