/*
 * Created by fail() in MevocoHostBase$23 and run by the async-backup aspect. It calls
 * fail_aroundBody6, which wraps the failure body in the single-call aspect.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Runs MevocoHostBase$23's the single-call step around the failure body.
 */
public class MevocoHostBase$23$AjcClosure7
  extends AroundClosure
{
  public MevocoHostBase$23$AjcClosure7(Object[] os)
  {
    super(os);
  }

  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$23.fail_aroundBody6((MevocoHostBase$23)os[0], (ErrorCode)state[1]);
    return null;
  }
}
