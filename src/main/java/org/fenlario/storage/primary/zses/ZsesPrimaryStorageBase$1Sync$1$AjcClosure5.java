/*
 * Closure that the around-advice runs to call fail_aroundBody4 of the capacity-usage callback.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$1Sync$1$AjcClosure5
    extends AroundClosure {
  public ZsesPrimaryStorageBase$1Sync$1$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The owner is cast from args[0] and the error code from captured state slot 1.
    ZsesPrimaryStorageBase$1Sync$1.fail_aroundBody4((ZsesPrimaryStorageBase$1Sync$1) args[0], (ErrorCode) state[1]);
    return null;
  }
}
