/*
 * Around-closure through which AsyncBackupAspect advice resumes success_aroundBody2, which adds
 * the single-call layer.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$20$1$AjcClosure3 extends AroundClosure
{
  public HaManagerImpl$20$1$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Takes the completion from run's array, since success has no other argument.
    HaManagerImpl$20$1.success_aroundBody2((HaManagerImpl$20$1)args[0]);
    return null;
  }
}
