/*
 * Lets around advice resume addHostFromFile_aroundBody64, passing an AddHostFromConfigFileMessage
 * and a ReturnValueCompletion kept in the closure state.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.AddHostFromConfigFileMessage;

public class MevocoHostManagerImpl$AjcClosure65 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure65 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Reads four slots, with the completion at index 2 and the join point last at index 3.
    MevocoHostManagerImpl.addHostFromFile_aroundBody64((MevocoHostManagerImpl) state[0],(AddHostFromConfigFileMessage) state[1],(ReturnValueCompletion) state[2],(JoinPoint) state[3]);
    return null;
  }
}
