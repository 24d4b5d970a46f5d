/*
 * Keeps a host, a PowerOffHostMsg and a join point so that advice can resume the host's handling
 * of that message.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.PowerOffHostMsg;

// AspectJ around-advice closure for handling PowerOffHostMsg
public class MevocoHostBase$AjcClosure55 extends AroundClosure
{
  public MevocoHostBase$AjcClosure55(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The handler is static and takes the host as its first argument instead of being called on
    // it.
    MevocoHostBase.handle_aroundBody54((MevocoHostBase)state[0], (PowerOffHostMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
