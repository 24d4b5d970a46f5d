/*
 * Around-advice closure that calls handle_aroundBody0 with the handler from args[0], and the error
 * code and data map from slots 1 and 2 of its captured state; it returns null.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoManagerImpl$30$5$AjcClosure1
  extends AroundClosure
{
  public MevocoManagerImpl$30$5$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoManagerImpl$30$5.handle_aroundBody0((MevocoManagerImpl$30$5)args[0], (ErrorCode)state[1], (Map)state[2]);
    return null;
  }
}
