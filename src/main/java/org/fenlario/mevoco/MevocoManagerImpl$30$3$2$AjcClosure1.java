/*
 * Around-advice closure whose run calls done_aroundBody0 on the MevocoManagerImpl$30$3$2 in
 * args[0], which fails or advances the trigger; run returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoManagerImpl$30$3$2$AjcClosure1
  extends AroundClosure
{
  public MevocoManagerImpl$30$3$2$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoManagerImpl$30$3$2.done_aroundBody0((MevocoManagerImpl$30$3$2)args[0]);
    return null;
  }
}
