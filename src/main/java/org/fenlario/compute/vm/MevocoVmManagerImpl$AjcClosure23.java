/*
 * Closure that runs access$1_aroundBody22 with the manager, an
 * APIRegisterVmInstanceFromMetadataMsg, a ReturnValueCompletion and the join point. These come
 * from state slots 0 to 3, and null goes back to the advice.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;

@SuppressWarnings("ALL")
public class MevocoVmManagerImpl$AjcClosure23 extends AroundClosure {
  public MevocoVmManagerImpl$AjcClosure23(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmManagerImpl.access$1_aroundBody22((MevocoVmManagerImpl) state[0], (APIRegisterVmInstanceFromMetadataMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
    return null;
  }
}
