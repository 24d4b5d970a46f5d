/*
 * Lets around advice resume handle_aroundBody56 for an APIPowerOffHostMsg through run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.APIPowerOffHostMsg;

public class MevocoHostManagerImpl$AjcClosure57 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure57 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // An array shorter than three elements makes this line throw ArrayIndexOutOfBoundsException
    // before the body runs.
    MevocoHostManagerImpl.handle_aroundBody56((MevocoHostManagerImpl) state[0],(APIPowerOffHostMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
