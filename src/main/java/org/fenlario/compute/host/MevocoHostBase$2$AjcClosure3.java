/*
 * Closure given to the async-backup around advice in MevocoHostBase$2.run; running it performs
 * run_aroundBody2, which adds the log-safe layer.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoHostBase$2$AjcClosure3
  extends AroundClosure
{
  public MevocoHostBase$2$AjcClosure3(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$2.run_aroundBody2((MevocoHostBase$2)os[0], (SyncTaskChain)state[1]);
    return null;
  }
}
