/*
 * Closure that the async-backup around-advice runs to reach the flow-done handler's static body.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesPrimaryStorageBase$19$2$AjcClosure1
    extends AroundClosure {
  public ZsesPrimaryStorageBase$19$2$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Takes the handler from args[0] and the flow data map from the captured state. It returns
    // null because the body is void.
    ZsesPrimaryStorageBase$19$2.handle_aroundBody0((ZsesPrimaryStorageBase$19$2) args[0], (Map) state[1]);
    return null;
  }
}
