/*
 * Runs MevocoHostBase.handle_aroundBody38 for a GetVolumeQosOnKVMHostMsg. It takes the host base,
 * message and join point from saved state at indexes 0, 1 and 2, and ignores run's arguments.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetVolumeQosOnKVMHostMsg;

public class MevocoHostBase$AjcClosure39
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure39(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody38((MevocoHostBase)state[0], (GetVolumeQosOnKVMHostMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
