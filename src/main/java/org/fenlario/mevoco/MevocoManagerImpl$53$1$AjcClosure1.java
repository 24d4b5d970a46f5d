/*
 * Around closure that, when run, calls run_aroundBody0 with the chain task from args[0] and the
 * SyncTaskChain from its stored state at index 1.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoManagerImpl$53$1$AjcClosure1
  extends AroundClosure
{
  public MevocoManagerImpl$53$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoManagerImpl$53$1.run_aroundBody0((MevocoManagerImpl$53$1)args[0], (SyncTaskChain)state[1]);
    return null;
  }
}
