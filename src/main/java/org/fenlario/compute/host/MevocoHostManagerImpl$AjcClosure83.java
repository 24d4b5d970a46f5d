/*
 * Lets around advice resume lambda$15_aroundBody82 with an APIGetCandidateInterfaceVlanIdsMsg, a
 * Map, a List, one Map.Entry and a WhileCompletion from the closure state.
 */
package org.fenlario.compute.host;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.APIGetCandidateInterfaceVlanIdsMsg;

public class MevocoHostManagerImpl$AjcClosure83 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure83 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // The message is at index 1, the Map.Entry at 4 and the join point at 6; raw casts leave
    // generic types unchecked.
    MevocoHostManagerImpl.lambda$15_aroundBody82((MevocoHostManagerImpl) state[0],(APIGetCandidateInterfaceVlanIdsMsg) state[1],(Map) state[2],(List) state[3],(Map.Entry) state[4],(WhileCompletion) state[5],(JoinPoint) state[6]);
    return null;
  }
}
