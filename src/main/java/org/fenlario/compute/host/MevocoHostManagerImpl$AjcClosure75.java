/*
 * Lets around advice resume access$5_aroundBody74 with two Strings, an Integer, a boolean and a
 * Completion.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class MevocoHostManagerImpl$AjcClosure75 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure75 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Conversions.booleanValue unboxes slot 4; slot 3 stays a boxed Integer and may be null.
    MevocoHostManagerImpl.access$5_aroundBody74((MevocoHostManagerImpl) state[0],(String) state[1],(String) state[2],(Integer) state[3],Conversions.booleanValue(state[4]),(Completion) state[5],(JoinPoint) state[6]);
    return null;
  }
}
