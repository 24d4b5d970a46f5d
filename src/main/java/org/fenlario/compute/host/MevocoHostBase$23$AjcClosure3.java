package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MevocoHostBase$23's the single-call step around the success body.
 */
public class MevocoHostBase$23$AjcClosure3
  extends AroundClosure
{
  public MevocoHostBase$23$AjcClosure3(Object[] os)
  {
    super(os);
  }

  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$23.success_aroundBody2((MevocoHostBase$23)os[0]);
    return null;
  }
}
