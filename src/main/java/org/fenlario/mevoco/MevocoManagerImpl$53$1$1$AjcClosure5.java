/*
 * Around closure that, when run, calls fail_aroundBody4 with the completion from args[0] and the
 * error code from its stored state at index 1.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoManagerImpl$53$1$1$AjcClosure5
  extends AroundClosure
{
  public MevocoManagerImpl$53$1$1$AjcClosure5(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoManagerImpl$53$1$1.fail_aroundBody4((MevocoManagerImpl$53$1$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
