/*
 * Lets around advice resume handle_aroundBody70 for an UpdateHostOvsPmdPinningMsg through run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.UpdateHostOvsPmdPinningMsg;

public class MevocoHostManagerImpl$AjcClosure71 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure71 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // A wrong type at any index throws ClassCastException before the body starts; otherwise null
    // is returned.
    MevocoHostManagerImpl.handle_aroundBody70((MevocoHostManagerImpl) state[0],(UpdateHostOvsPmdPinningMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
