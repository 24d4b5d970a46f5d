/*
 * Closure that runs handle_aroundBody8 for an APIRegisterVmInstanceFromMetadataMsg, taking
 * manager, message and join point from state slots 0, 1 and 2 in that order.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;

@SuppressWarnings("ALL")
public class MevocoVmManagerImpl$AjcClosure9 extends AroundClosure {
  public MevocoVmManagerImpl$AjcClosure9(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmManagerImpl.handle_aroundBody8((MevocoVmManagerImpl) state[0], (APIRegisterVmInstanceFromMetadataMsg) state[1], (JoinPoint) state[2]);
    return null;
  }
}
