package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Runs MevocoHostBase$24's failure body with the callback and the stored error.
 */
public class MevocoHostBase$24$AjcClosure1
  extends AroundClosure
{
  public MevocoHostBase$24$AjcClosure1(Object[] os)
  {
    super(os);
  }

  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$24.fail_aroundBody0((MevocoHostBase$24)os[0], (ErrorCode)state[1]);
    return null;
  }
}
