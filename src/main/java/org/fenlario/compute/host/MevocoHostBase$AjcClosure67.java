/*
 * Keeps a host, a SetVolumeQosOnKVMHostMsg, a Completion and a join point so that advice can
 * resume the host's access$5 call.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.SetVolumeQosOnKVMHostMsg;

// AspectJ around-advice closure for the synthetic setVolumeQos accessor
public class MevocoHostBase$AjcClosure67 extends AroundClosure
{
  public MevocoHostBase$AjcClosure67(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Uses the same four-slot layout as the setVolumeQos closure: host, message, Completion, and
    // then the join point at index 3.
    MevocoHostBase.access$5_aroundBody66((MevocoHostBase)state[0], (SetVolumeQosOnKVMHostMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
    return null;
  }
}
