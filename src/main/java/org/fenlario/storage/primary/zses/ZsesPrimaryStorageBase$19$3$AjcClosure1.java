/*
 * Closure that the async-backup around-advice runs to reach the flow-error handler's static body.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$19$3$AjcClosure1
    extends AroundClosure {
  public ZsesPrimaryStorageBase$19$3$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The error code and the data map come from captured state slots 1 and 2, in that order.
    ZsesPrimaryStorageBase$19$3.handle_aroundBody0((ZsesPrimaryStorageBase$19$3) args[0], (ErrorCode) state[1], (Map) state[2]);
    return null;
  }
}
