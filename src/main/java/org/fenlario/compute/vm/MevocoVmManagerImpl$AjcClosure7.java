/*
 * Closure that runs beforeVmInstanceStop_aroundBody6. It unpacks the manager, a
 * VmInstanceInventory, a Completion and the join point from state slots 0 to 3. run returns null,
 * so any result reaches the caller only through that completion.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceInventory;

@SuppressWarnings("ALL")
public class MevocoVmManagerImpl$AjcClosure7 extends AroundClosure {
  public MevocoVmManagerImpl$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmManagerImpl.beforeVmInstanceStop_aroundBody6((MevocoVmManagerImpl) state[0], (VmInstanceInventory) state[1], (Completion) state[2], (JoinPoint) state[3]);
    return null;
  }
}
