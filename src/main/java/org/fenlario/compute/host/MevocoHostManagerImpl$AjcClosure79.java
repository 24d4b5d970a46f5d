/*
 * Lets around advice resume lambda$2_aroundBody78 with two raw Lists, a
 * SetServiceTypeOnHostNetworkInterfaceMsg and a WhileCompletion from the closure state.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;

public class MevocoHostManagerImpl$AjcClosure79 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure79 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Six slots are read in order: manager, List, List, message, completion and join point; null
    // is returned.
    MevocoHostManagerImpl.lambda$2_aroundBody78((MevocoHostManagerImpl) state[0],(List) state[1],(List) state[2],(SetServiceTypeOnHostNetworkInterfaceMsg) state[3],(WhileCompletion) state[4],(JoinPoint) state[5]);
    return null;
  }
}
