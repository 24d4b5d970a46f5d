package org.fenlario.compute.host;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for syncHostPhysicalMemoryFactsInDb.
 */
public class MevocoHostBase$AjcClosure21
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure21(Object[] args)
  {
    super(args);
  }
  
  /**
   * State index 1 must be the host uuid String and index 2 the fact List.
   */
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // the host base comes from the advice arguments, the rest from the saved state
    MevocoHostBase.syncHostPhysicalMemoryFactsInDb_aroundBody20((MevocoHostBase)args[0], (String)state[1], (List)state[2]);
    return null;
  }
}
