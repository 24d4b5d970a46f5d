/*
 * Inside the async-backup advice, this closure calls success_aroundBody2, which then applies the
 * single-call advice to the same completion.
 */
package org.fenlario.baremetal.host;

import org.aspectj.runtime.internal.AroundClosure;

public class BaremetalHostImpl$15$1$AjcClosure3 extends AroundClosure
{
  public BaremetalHostImpl$15$1$AjcClosure3(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;

    BaremetalHostImpl$15$1.success_aroundBody2((BaremetalHostImpl$15$1)args[0]);
    return null;
  }
}
