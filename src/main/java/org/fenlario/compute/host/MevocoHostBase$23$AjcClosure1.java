/*
 * Calls MevocoHostBase$23.success_aroundBody0 for the completion in os[0]; that body sends the
 * prepared reply through the host's bus.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MevocoHostBase$23's the success body.
 */
public class MevocoHostBase$23$AjcClosure1
  extends AroundClosure
{
  public MevocoHostBase$23$AjcClosure1(Object[] os)
  {
    super(os);
  }

  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$23.success_aroundBody0((MevocoHostBase$23)os[0]);
    return null;
  }
}
