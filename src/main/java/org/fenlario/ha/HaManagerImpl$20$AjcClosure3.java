package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class HaManagerImpl$20$AjcClosure3 extends AroundClosure
{
  public HaManagerImpl$20$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Enters the log-safe wrapper for the sync body, using the same argument layout.
    HaManagerImpl$20.run_aroundBody2((HaManagerImpl$20)args[0], (SyncTaskChain)state[1]);
    return null;
  }
}
