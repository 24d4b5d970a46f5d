/*
 * Inside the single-call advice, this closure runs the innermost failure step, taking the
 * completion from args and the error code from state index 1.
 */
package org.fenlario.baremetal.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BaremetalHostImpl$15$1$AjcClosure5 extends AroundClosure
{
  public BaremetalHostImpl$15$1$AjcClosure5(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;

    BaremetalHostImpl$15$1.fail_aroundBody4((BaremetalHostImpl$15$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
