/*
 * Around-closure through which LogSafeAspect advice resumes run_aroundBody0, the body that removes
 * the HA level.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class HaManagerImpl$18$AjcClosure1 extends AroundClosure
{
  public HaManagerImpl$18$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The task comes from the array given to run, and the chain from slot 1 of the constructor
    // array.
    HaManagerImpl$18.run_aroundBody0((HaManagerImpl$18)args[0], (SyncTaskChain)state[1]);
    return null;
  }
}
