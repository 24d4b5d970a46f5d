/*
 * Lets around advice resume lambda$5_aroundBody80 with a raw Map, a GetHostNetworkFactsMsg and a
 * WhileCompletion from the closure state.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.GetHostNetworkFactsMsg;

public class MevocoHostManagerImpl$AjcClosure81 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure81 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // The Map comes before the message here, at slot 1 and slot 2 respectively; the join point is
    // at index 4.
    MevocoHostManagerImpl.lambda$5_aroundBody80((MevocoHostManagerImpl) state[0],(Map) state[1],(GetHostNetworkFactsMsg) state[2],(WhileCompletion) state[3],(JoinPoint) state[4]);
    return null;
  }
}
