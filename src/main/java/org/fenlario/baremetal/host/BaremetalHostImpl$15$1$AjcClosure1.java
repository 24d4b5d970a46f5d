/*
 * Inside the single-call advice, this closure runs the innermost success step of a
 * BaremetalHostImpl$15$1 completion, taken from args index 0.
 */
package org.fenlario.baremetal.host;

import org.aspectj.runtime.internal.AroundClosure;

public class BaremetalHostImpl$15$1$AjcClosure1 extends AroundClosure
{
  public BaremetalHostImpl$15$1$AjcClosure1(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;

    BaremetalHostImpl$15$1.success_aroundBody0((BaremetalHostImpl$15$1)args[0]);
    return null;
  }
}
