/*
 * Closure that runs lambda$3_aroundBody24. State slot 0 is the manager, slot 1 a List, slot 2 a
 * CleanupVmInstanceMetadataOnPrimaryStorageMsg, slot 3 a WhileCompletion and slot 4 the join
 * point.
 */
package org.fenlario.compute.vm;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg;

@SuppressWarnings("ALL")
public class MevocoVmManagerImpl$AjcClosure25 extends AroundClosure {
  public MevocoVmManagerImpl$AjcClosure25(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    // Each cast depends on that fixed slot layout; a state array built in another order fails here
    // with a ClassCastException.
    MevocoVmManagerImpl.lambda$3_aroundBody24((MevocoVmManagerImpl) state[0], (List) state[1], (CleanupVmInstanceMetadataOnPrimaryStorageMsg) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
    return null;
  }
}
