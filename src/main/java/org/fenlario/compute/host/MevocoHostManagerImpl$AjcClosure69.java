/*
 * Lets around advice resume handle_aroundBody68 for a ChangeZeroCopyStateMsg through run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.ChangeZeroCopyStateMsg;

public class MevocoHostManagerImpl$AjcClosure69 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure69 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Slot 0 is the manager instance the static body acts on; slots 1 and 2 are the message and
    // the join point.
    MevocoHostManagerImpl.handle_aroundBody68((MevocoHostManagerImpl) state[0],(ChangeZeroCopyStateMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
