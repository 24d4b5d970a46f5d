/*
 * Lets advice resume the host's handling of a VmSpecificationConfigSyncOnHypervisorMsg from the
 * host, message and join point it was built with.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmSpecificationConfigSyncOnHypervisorMsg;

// AspectJ around-advice closure for handling VmSpecificationConfigSyncOnHypervisorMsg
public class MevocoHostBase$AjcClosure59 extends AroundClosure
{
  /**
   * The array becomes the closure's state, which run reads; its order must match the casts there.
   */
  public MevocoHostBase$AjcClosure59(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody58((MevocoHostBase)state[0], (VmSpecificationConfigSyncOnHypervisorMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
