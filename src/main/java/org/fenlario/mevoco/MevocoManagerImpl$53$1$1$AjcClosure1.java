/*
 * Around closure that, when run, calls the real success body of the chain-task completion with the
 * completion taken from args[0].
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoManagerImpl$53$1$1$AjcClosure1
  extends AroundClosure
{
  public MevocoManagerImpl$53$1$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoManagerImpl$53$1$1.success_aroundBody0((MevocoManagerImpl$53$1$1)args[0]);
    return null;
  }
}
