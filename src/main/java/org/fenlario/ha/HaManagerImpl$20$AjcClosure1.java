package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class HaManagerImpl$20$AjcClosure1 extends AroundClosure
{
  public HaManagerImpl$20$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Runs the sync body, with the task from args and the chain from state slot 1.
    HaManagerImpl$20.run_aroundBody0((HaManagerImpl$20)args[0], (SyncTaskChain)state[1]);
    return null;
  }
}
