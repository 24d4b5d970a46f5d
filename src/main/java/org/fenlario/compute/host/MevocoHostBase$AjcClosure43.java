/*
 * Holds a host, a SetNicQosOnKVMHostMsg and a join point so that advice can resume the host's
 * handling of that message.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;

// AspectJ around-advice closure for handling SetNicQosOnKVMHostMsg
public class MevocoHostBase$AjcClosure43 extends AroundClosure
{
  public MevocoHostBase$AjcClosure43(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state slots must be host, message and join point in that order, or a cast fails here.
    MevocoHostBase.handle_aroundBody42((MevocoHostBase)state[0], (SetNicQosOnKVMHostMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
