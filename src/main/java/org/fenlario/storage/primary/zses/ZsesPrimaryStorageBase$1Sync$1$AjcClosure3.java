/*
 * Closure that the around-advice runs to call success_aroundBody2 of the same capacity-usage
 * callback.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class ZsesPrimaryStorageBase$1Sync$1$AjcClosure3
    extends AroundClosure {
  public ZsesPrimaryStorageBase$1Sync$1$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Same unpacking as closure 1: owner from args[0], usage value from state slot 1.
    ZsesPrimaryStorageBase$1Sync$1.success_aroundBody2((ZsesPrimaryStorageBase$1Sync$1) args[0], (PrimaryStorageBase.PhysicalCapacityUsage) state[1]);
    return null;
  }
}
