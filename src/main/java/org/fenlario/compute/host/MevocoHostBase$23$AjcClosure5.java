/*
 * Created by fail_aroundBody6 for the single-call aspect. It takes the completion from os[0] and
 * the error from stored state index 1, then runs the failure body that fills the reply.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Runs MevocoHostBase$23's the failure body with the stored error.
 */
public class MevocoHostBase$23$AjcClosure5
  extends AroundClosure
{
  public MevocoHostBase$23$AjcClosure5(Object[] os)
  {
    super(os);
  }

  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$23.fail_aroundBody4((MevocoHostBase$23)os[0], (ErrorCode)state[1]);
    return null;
  }
}
