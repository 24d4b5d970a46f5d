/*
 * Lets advice continue the host's handling of a ChangeVmPasswordMsg, using the host, message and
 * join point fixed at construction.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.ChangeVmPasswordMsg;

// AspectJ around-advice closure for handling ChangeVmPasswordMsg
public class MevocoHostBase$AjcClosure51 extends AroundClosure
{
  public MevocoHostBase$AjcClosure51(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody50((MevocoHostBase)state[0], (ChangeVmPasswordMsg)state[1], (JoinPoint)state[2]);
    // Returns null once the handler finishes, so callers of run get no value from it.
    return null;
  }
}
