/*
 * Around-closure through which AsyncBackupAspect advice resumes run_aroundBody2, which adds the
 * LogSafeAspect layer.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class HaManagerImpl$19$AjcClosure3 extends AroundClosure
{
  public HaManagerImpl$19$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Returns null because the wrapped method is void; the task is read from run's array and the
    // chain from state slot 1.
    HaManagerImpl$19.run_aroundBody2((HaManagerImpl$19)args[0], (SyncTaskChain)state[1]);
    return null;
  }
}
