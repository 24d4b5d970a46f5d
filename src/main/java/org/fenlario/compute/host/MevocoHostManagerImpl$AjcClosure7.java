/*
 * Lets around advice resume handle_aroundBody6 for an APIAllocateHostResourceMsg through run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.APIAllocateHostResourceMsg;

public class MevocoHostManagerImpl$AjcClosure7 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure7 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Each run call repeats the body with the same captured state, since that state is never
    // changed here.
    MevocoHostManagerImpl.handle_aroundBody6((MevocoHostManagerImpl) state[0],(APIAllocateHostResourceMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
