/*
 * Carries a host, a DeleteVolumeQosOnKVMHostMsg and a join point so that the host's handling can
 * go ahead when advice calls run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.DeleteVolumeQosOnKVMHostMsg;

// AspectJ around-advice closure for handling DeleteVolumeQosOnKVMHostMsg
public class MevocoHostBase$AjcClosure45 extends AroundClosure
{
  public MevocoHostBase$AjcClosure45(Object[] args) {
    super(args);
  }
  /**
   * The args passed to run are not used; only the state captured by the constructor is read.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody44((MevocoHostBase)state[0], (DeleteVolumeQosOnKVMHostMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
