/*
 * Carries a host, a SetVmHostnameOnHypervisorMsg and a join point so that advice can resume the
 * host's handling of that message.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.SetVmHostnameOnHypervisorMsg;

// AspectJ around-advice closure for handling SetVmHostnameOnHypervisorMsg
public class MevocoHostBase$AjcClosure61 extends AroundClosure
{
  public MevocoHostBase$AjcClosure61(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    // Copies the inherited state reference into a local; run's own args are never used.
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody60((MevocoHostBase)state[0], (SetVmHostnameOnHypervisorMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
