/*
 * Closure whose run calls MevocoHostBase$21.fail_aroundBody0 with the callback from the run
 * argument and the error code held in its state.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostBase$21$AjcClosure1
  extends AroundClosure
{
  public MevocoHostBase$21$AjcClosure1(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$21.fail_aroundBody0((MevocoHostBase$21)os[0], (ErrorCode)state[1]);
    return null;
  }
}
