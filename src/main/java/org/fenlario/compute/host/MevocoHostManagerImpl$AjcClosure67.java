/*
 * Lets around advice resume handle_aroundBody66 for a ChangeHugePageStateMsg through run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.ChangeHugePageStateMsg;

public class MevocoHostManagerImpl$AjcClosure67 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure67 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // The stored state, not run's args, supplies the manager, the message and the join point; null
    // is returned.
    MevocoHostManagerImpl.handle_aroundBody66((MevocoHostManagerImpl) state[0],(ChangeHugePageStateMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
