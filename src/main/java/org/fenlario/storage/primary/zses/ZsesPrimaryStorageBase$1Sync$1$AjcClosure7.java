/*
 * Closure that the around-advice runs to call fail_aroundBody6 of the capacity-usage callback.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$1Sync$1$AjcClosure7
    extends AroundClosure {
  public ZsesPrimaryStorageBase$1Sync$1$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Same unpacking as closure 5, handing the error code on to the outer failure body.
    ZsesPrimaryStorageBase$1Sync$1.fail_aroundBody6((ZsesPrimaryStorageBase$1Sync$1) args[0], (ErrorCode) state[1]);
    return null;
  }
}
