/*
 * Closure that runs lambda$9_aroundBody26. It reads the manager from slot 0, two maps from slots 1
 * and 2, a CleanupAllVmMetadataOnPrimaryStorageMsg from slot 3, a WhileCompletion from slot 4 and
 * the join point from slot 5.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg;

@SuppressWarnings("ALL")
public class MevocoVmManagerImpl$AjcClosure27 extends AroundClosure {
  public MevocoVmManagerImpl$AjcClosure27(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmManagerImpl.lambda$9_aroundBody26((MevocoVmManagerImpl) state[0], (Map) state[1], (Map) state[2], (CleanupAllVmMetadataOnPrimaryStorageMsg) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
    return null;
  }
}
