/*
 * Around-advice closure whose run calls done_aroundBody2 on the MevocoManagerImpl$30$2$3 in
 * args[0], the step that wraps next() in CompletionSingleCallAspect advice.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoManagerImpl$30$2$3$AjcClosure3
  extends AroundClosure
{
  public MevocoManagerImpl$30$2$3$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoManagerImpl$30$2$3.done_aroundBody2((MevocoManagerImpl$30$2$3)args[0]);
    return null;
  }
}
