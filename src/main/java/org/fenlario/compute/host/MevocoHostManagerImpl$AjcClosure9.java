/*
 * Lets around advice resume handle_aroundBody8 for a SetServiceTypeOnHostNetworkBondingMsg through
 * run.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingMsg;

public class MevocoHostManagerImpl$AjcClosure9 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure9 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Reads the manager, the message and the join point from the state captured at construction;
    // args is unused and null is returned.
    MevocoHostManagerImpl.handle_aroundBody8((MevocoHostManagerImpl) state[0],(SetServiceTypeOnHostNetworkBondingMsg) state[1],(JoinPoint) state[2]);
    return null;
  }
}
