/*
 * Runs the body of BaremetalHostImpl$17's error handler inside the async-backup advice; the error
 * code comes from state index 1 and the data map from index 2.
 */
package org.fenlario.baremetal.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BaremetalHostImpl$17$AjcClosure1 extends AroundClosure
{
  public BaremetalHostImpl$17$AjcClosure1(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;

    BaremetalHostImpl$17.handle_aroundBody0((BaremetalHostImpl$17)args[0], (ErrorCode)state[1], (Map)state[2]);
    return null;
  }
}
