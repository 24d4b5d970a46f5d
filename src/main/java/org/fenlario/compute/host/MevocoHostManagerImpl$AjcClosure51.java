/*
 * Lets around advice resume getCandidateInterfaceVlanIds_aroundBody50 with the state captured at
 * construction.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class MevocoHostManagerImpl$AjcClosure51 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure51 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Slot 1 is a String, slot 2 a raw List and slot 3 a ReturnValueCompletion; a slot of another
    // type throws ClassCastException.
    MevocoHostManagerImpl.getCandidateInterfaceVlanIds_aroundBody50((MevocoHostManagerImpl) state[0],(String) state[1],(List) state[2],(ReturnValueCompletion) state[3],(JoinPoint) state[4]);
    return null;
  }
}
