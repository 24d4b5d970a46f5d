/*
 * Lets around advice resume handle_aroundBody54 for an APIGetHostPhysicalMemoryFactsMsg by
 * invoking run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.APIGetHostPhysicalMemoryFactsMsg;

public class MevocoHostManagerImpl$AjcClosure55 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure55 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Expects the manager, the message and the join point at indexes 0 to 2; run then returns
    // null.
    MevocoHostManagerImpl.handle_aroundBody54((MevocoHostManagerImpl) state[0],(APIGetHostPhysicalMemoryFactsMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
