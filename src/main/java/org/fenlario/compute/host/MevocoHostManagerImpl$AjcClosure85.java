/*
 * Lets around advice resume lambda$18_aroundBody84 with an AddHostsFromFileResult, a raw List, an
 * AddHostMsg and a WhileCompletion from the closure state.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.AddHostMsg;
import org.fenlario.header.host.AddHostsFromFileResult;

public class MevocoHostManagerImpl$AjcClosure85 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure85 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // The AddHostsFromFileResult sits at index 1, ahead of the List; the join point is at index 5
    // and null is returned.
    MevocoHostManagerImpl.lambda$18_aroundBody84((MevocoHostManagerImpl) state[0],(AddHostsFromFileResult) state[1],(List) state[2],(AddHostMsg) state[3],(WhileCompletion) state[4],(JoinPoint) state[5]);
    return null;
  }
}
