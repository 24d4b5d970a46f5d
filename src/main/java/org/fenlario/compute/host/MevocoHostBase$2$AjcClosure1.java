/*
 * Closure given to the log-safe around advice in run_aroundBody2; running it performs
 * run_aroundBody0, which sends the monitor start call.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoHostBase$2$AjcClosure1
  extends AroundClosure
{
  public MevocoHostBase$2$AjcClosure1(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$2.run_aroundBody0((MevocoHostBase$2)os[0], (SyncTaskChain)state[1]);
    return null;
  }
}
