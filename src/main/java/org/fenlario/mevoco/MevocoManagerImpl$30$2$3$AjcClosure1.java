/*
 * Around-advice closure whose run calls done_aroundBody0 on the MevocoManagerImpl$30$2$3 passed in
 * args[0], which in turn calls trigger.next(); run returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoManagerImpl$30$2$3$AjcClosure1
  extends AroundClosure
{
  public MevocoManagerImpl$30$2$3$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoManagerImpl$30$2$3.done_aroundBody0((MevocoManagerImpl$30$2$3)args[0]);
    return null;
  }
}
