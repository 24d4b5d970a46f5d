/*
 * Lets around advice resume handle_aroundBody72 for a ChangeHostNetworkInterfaceStateMsg through
 * run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.ChangeHostNetworkInterfaceStateMsg;

public class MevocoHostManagerImpl$AjcClosure73 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure73 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Reads the three slots captured when the closure was built and ignores args; run then returns
    // null.
    MevocoHostManagerImpl.handle_aroundBody72((MevocoHostManagerImpl) state[0],(ChangeHostNetworkInterfaceStateMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
