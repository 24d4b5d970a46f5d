/*
 * Lets around advice resume MevocoHostManagerImpl.handle_aroundBody4 for an
 * APIUpdateHostIscsiInitiatorNameMsg by calling run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.APIUpdateHostIscsiInitiatorNameMsg;

public class MevocoHostManagerImpl$AjcClosure5 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure5 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Slots 0 to 2 hold the manager, the message and the join point; the args parameter is ignored
    // and null is always returned.
    MevocoHostManagerImpl.handle_aroundBody4((MevocoHostManagerImpl) state[0],(APIUpdateHostIscsiInitiatorNameMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
