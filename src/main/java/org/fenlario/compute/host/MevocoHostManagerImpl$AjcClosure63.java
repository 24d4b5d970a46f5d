/*
 * Lets around advice resume handle_aroundBody62 for an APIAddHostFromConfigFileMsg through run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.APIAddHostFromConfigFileMsg;

public class MevocoHostManagerImpl$AjcClosure63 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure63 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Index 0 must be a MevocoHostManagerImpl, index 1 the message and index 2 the JoinPoint; a
    // null slot passes the cast unchanged.
    MevocoHostManagerImpl.handle_aroundBody62((MevocoHostManagerImpl) state[0],(APIAddHostFromConfigFileMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
