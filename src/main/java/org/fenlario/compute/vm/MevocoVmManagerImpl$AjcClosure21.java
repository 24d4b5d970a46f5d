/*
 * Closure that runs handle_aroundBody20 for an APIGetVmInstanceMetadataFromPrimaryStorageMsg. It
 * takes the manager, the message and the join point from state slots 0, 1 and 2.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetVmInstanceMetadataFromPrimaryStorageMsg;

@SuppressWarnings("ALL")
public class MevocoVmManagerImpl$AjcClosure21 extends AroundClosure {
  public MevocoVmManagerImpl$AjcClosure21(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmManagerImpl.handle_aroundBody20((MevocoVmManagerImpl) state[0], (APIGetVmInstanceMetadataFromPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
    return null;
  }
}
