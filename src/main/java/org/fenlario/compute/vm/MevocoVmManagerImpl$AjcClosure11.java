/*
 * Closure for the metadata registration path: state slots 0 to 3 hold the manager, an
 * APIRegisterVmInstanceFromMetadataMsg, a ReturnValueCompletion and the join point. run hands them
 * to doRegisterVmFromMetadata_aroundBody10.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.vm.APIRegisterVmInstanceFromMetadataMsg;

@SuppressWarnings("ALL")
public class MevocoVmManagerImpl$AjcClosure11 extends AroundClosure {
  public MevocoVmManagerImpl$AjcClosure11(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmManagerImpl.doRegisterVmFromMetadata_aroundBody10((MevocoVmManagerImpl) state[0], (APIRegisterVmInstanceFromMetadataMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
    // The closure always yields null to the advice, whatever the body does.
    return null;
  }
}
