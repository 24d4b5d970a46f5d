/*
 * Lets advice resume the host's handling of a SetVolumeQosOnKVMHostMsg from a stored host, message
 * and join point.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.SetVolumeQosOnKVMHostMsg;

// AspectJ around-advice closure for handling SetVolumeQosOnKVMHostMsg
public class MevocoHostBase$AjcClosure49 extends AroundClosure
{
  public MevocoHostBase$AjcClosure49(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    // This path takes no Completion, so the join point sits at index 2, unlike the setVolumeQos
    // closure.
    MevocoHostBase.handle_aroundBody48((MevocoHostBase)state[0], (SetVolumeQosOnKVMHostMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
