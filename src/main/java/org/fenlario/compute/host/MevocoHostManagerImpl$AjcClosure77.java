/*
 * Lets around advice resume lambda$1_aroundBody76, passing two raw Lists, a
 * SetServiceTypeOnHostNetworkBondingMsg and a WhileCompletion from the closure state.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingMsg;

public class MevocoHostManagerImpl$AjcClosure77 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure77 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Both Lists are cast raw, so their element types are not checked here; the join point is at
    // index 5.
    MevocoHostManagerImpl.lambda$1_aroundBody76((MevocoHostManagerImpl) state[0],(List) state[1],(List) state[2],(SetServiceTypeOnHostNetworkBondingMsg) state[3],(WhileCompletion) state[4],(JoinPoint) state[5]);
    return null;
  }
}
