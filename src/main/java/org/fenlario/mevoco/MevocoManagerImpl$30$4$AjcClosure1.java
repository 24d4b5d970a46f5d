/*
 * Around-advice closure that calls handle_aroundBody0 with the handler from args[0] and the flow
 * data map from slot 1 of its captured state; it returns null.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoManagerImpl$30$4$AjcClosure1
  extends AroundClosure
{
  public MevocoManagerImpl$30$4$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoManagerImpl$30$4.handle_aroundBody0((MevocoManagerImpl$30$4)args[0], (Map)state[1]);
    return null;
  }
}
