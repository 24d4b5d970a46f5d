/*
 * Holds a host, a SetVolumeQosOnKVMHostMsg, a Completion and a join point so that advice can
 * resume the host's setVolumeQos call.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.SetVolumeQosOnKVMHostMsg;

// AspectJ around-advice closure for setVolumeQos with a completion
public class MevocoHostBase$AjcClosure47 extends AroundClosure
{
  public MevocoHostBase$AjcClosure47(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Unlike the message handlers, this needs four slots: the Completion sits at index 2 and the
    // join point moves to index 3.
    MevocoHostBase.setVolumeQos_aroundBody46((MevocoHostBase)state[0], (SetVolumeQosOnKVMHostMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
    return null;
  }
}
