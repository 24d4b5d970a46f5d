/*
 * Closure that the async-backup around-advice runs to reach the static body of the reconnect-reply
 * callback.
 */
package org.fenlario.storage.primary.zses;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesPrimaryStorageBase$19$1$2$AjcClosure1
    extends AroundClosure {
  public ZsesPrimaryStorageBase$19$1$2$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The callback comes from args[0] and the reply list from the captured state. The result is
    // always null because the body is void.
    ZsesPrimaryStorageBase$19$1$2.run_aroundBody0((ZsesPrimaryStorageBase$19$1$2) args[0], (List) state[1]);
    return null;
  }
}
