/*
 * Around closure that, when run, calls success_aroundBody0 with the completion from args[0] and
 * the clone results held in its state at index 1.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.CloneVmInstanceResults;

public class MevocoManagerImpl$54$1$AjcClosure1
  extends AroundClosure
{
  public MevocoManagerImpl$54$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoManagerImpl$54$1.success_aroundBody0((MevocoManagerImpl$54$1)args[0], (CloneVmInstanceResults)state[1]);
    return null;
  }
}
