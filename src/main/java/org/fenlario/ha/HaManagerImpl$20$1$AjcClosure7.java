/*
 * Around-closure through which AsyncBackupAspect advice resumes fail_aroundBody6, which adds the
 * single-call layer.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HaManagerImpl$20$1$AjcClosure7 extends AroundClosure
{
  public HaManagerImpl$20$1$AjcClosure7(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The completion is read from run's array, and the ErrorCode from state slot 1.
    HaManagerImpl$20$1.fail_aroundBody6((HaManagerImpl$20$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
