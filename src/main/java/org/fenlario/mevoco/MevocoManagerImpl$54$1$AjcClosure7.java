/*
 * Around closure that, when run, calls fail_aroundBody6 with the completion from args[0] and the
 * error code from its stored state at index 1.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoManagerImpl$54$1$AjcClosure7
  extends AroundClosure
{
  public MevocoManagerImpl$54$1$AjcClosure7(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoManagerImpl$54$1.fail_aroundBody6((MevocoManagerImpl$54$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
