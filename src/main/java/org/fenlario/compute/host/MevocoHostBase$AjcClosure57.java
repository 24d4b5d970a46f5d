/*
 * Holds a host, a VmPortsConfigSyncOnHypervisorMsg and a join point so that advice can resume the
 * host's handling of that message.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmPortsConfigSyncOnHypervisorMsg;

// AspectJ around-advice closure for handling VmPortsConfigSyncOnHypervisorMsg
public class MevocoHostBase$AjcClosure57 extends AroundClosure
{
  public MevocoHostBase$AjcClosure57(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The join point in slot 2 is passed through to the handler along with the host and the
    // message.
    MevocoHostBase.handle_aroundBody56((MevocoHostBase)state[0], (VmPortsConfigSyncOnHypervisorMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
