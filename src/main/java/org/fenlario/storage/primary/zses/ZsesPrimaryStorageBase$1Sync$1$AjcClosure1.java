/*
 * Closure that the around-advice runs to call success_aroundBody0 of the capacity-usage success
 * callback.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class ZsesPrimaryStorageBase$1Sync$1$AjcClosure1
    extends AroundClosure {
  public ZsesPrimaryStorageBase$1Sync$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The callback is cast from args[0] and the PhysicalCapacityUsage from captured state slot 1.
    ZsesPrimaryStorageBase$1Sync$1.success_aroundBody0((ZsesPrimaryStorageBase$1Sync$1) args[0], (PrimaryStorageBase.PhysicalCapacityUsage) state[1]);
    return null;
  }
}
