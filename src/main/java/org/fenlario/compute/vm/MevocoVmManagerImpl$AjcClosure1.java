/*
 * Closure that stores the manager, an APICreateVmInstanceFromVolumeMsg and the join point in state
 * slots 0 to 2. On run it passes them to the static handle_aroundBody0, so the around advice can
 * proceed into the handler body.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APICreateVmInstanceFromVolumeMsg;

@SuppressWarnings("ALL")
public class MevocoVmManagerImpl$AjcClosure1 extends AroundClosure {
  public MevocoVmManagerImpl$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmManagerImpl.handle_aroundBody0((MevocoVmManagerImpl) state[0], (APICreateVmInstanceFromVolumeMsg) state[1], (JoinPoint) state[2]);
    // run always returns null, so the advice gets no value back.
    return null;
  }
}
