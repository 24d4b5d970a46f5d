/*
 * Lets around advice resume handle_aroundBody60 for an APICheckHostConfigFileMsg through run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.APICheckHostConfigFileMsg;

public class MevocoHostManagerImpl$AjcClosure61 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure61 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Exceptions from the body propagate out of run; on success run returns null.
    MevocoHostManagerImpl.handle_aroundBody60((MevocoHostManagerImpl) state[0],(APICheckHostConfigFileMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
