/*
 * Stores a host, a SetVmDnsOnHypervisorMsg and a join point so that advice can proceed into the
 * host's handling of that message.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.SetVmDnsOnHypervisorMsg;

// AspectJ around-advice closure for handling SetVmDnsOnHypervisorMsg
public class MevocoHostBase$AjcClosure63 extends AroundClosure
{
  public MevocoHostBase$AjcClosure63(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Slot 0 must be a MevocoHostBase, slot 1 the message and slot 2 the join point.
    MevocoHostBase.handle_aroundBody62((MevocoHostBase)state[0], (SetVmDnsOnHypervisorMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
