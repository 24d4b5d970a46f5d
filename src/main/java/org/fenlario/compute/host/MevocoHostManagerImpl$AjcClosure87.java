/*
 * Lets around advice resume lambda$19_aroundBody86 with a String, an Integer, a boolean, a second
 * String and a WhileCompletion.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.WhileCompletion;

public class MevocoHostManagerImpl$AjcClosure87 extends AroundClosure {
  public MevocoHostManagerImpl$AjcClosure87 (Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Conversions.booleanValue unboxes slot 3 to a primitive boolean; the Integer at slot 2 is
    // passed still boxed.
    MevocoHostManagerImpl.lambda$19_aroundBody86((MevocoHostManagerImpl) state[0],(String) state[1],(Integer) state[2],Conversions.booleanValue(state[3]),(String) state[4],(WhileCompletion) state[5],(JoinPoint) state[6]);
    return null;
  }
}
