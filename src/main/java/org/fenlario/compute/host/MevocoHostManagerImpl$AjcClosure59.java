/*
 * Lets around advice resume handle_aroundBody58 for an APIIdentifyHostMsg through run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.APIIdentifyHostMsg;

public class MevocoHostManagerImpl$AjcClosure59 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure59 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Casts the state in a fixed order of manager, message and join point; the incoming args array
    // is unused.
    MevocoHostManagerImpl.handle_aroundBody58((MevocoHostManagerImpl) state[0],(APIIdentifyHostMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
