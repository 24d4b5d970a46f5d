/*
 * Around-closure through which CompletionSingleCallAspect advice resumes success_aroundBody0, the
 * step that logs and calls chain.next().
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$20$1$AjcClosure1 extends AroundClosure
{
  public HaManagerImpl$20$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Only the completion is needed, and it comes from run's array.
    HaManagerImpl$20$1.success_aroundBody0((HaManagerImpl$20$1)args[0]);
    return null;
  }
}
