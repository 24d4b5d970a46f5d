/*
 * Around closure that, when run, calls success_aroundBody2 with the completion in args[0],
 * entering the next advice layer.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoManagerImpl$53$1$1$AjcClosure3
  extends AroundClosure
{
  public MevocoManagerImpl$53$1$1$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoManagerImpl$53$1$1.success_aroundBody2((MevocoManagerImpl$53$1$1)args[0]);
    return null;
  }
}
