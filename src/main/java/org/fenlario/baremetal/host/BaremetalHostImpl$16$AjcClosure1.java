/*
 * Runs the body of BaremetalHostImpl$16's handle inside the async-backup advice, taking the data
 * map from state index 1.
 */
package org.fenlario.baremetal.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BaremetalHostImpl$16$AjcClosure1 extends AroundClosure
{
  public BaremetalHostImpl$16$AjcClosure1(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;

    BaremetalHostImpl$16.handle_aroundBody0((BaremetalHostImpl$16)args[0], (Map)state[1]);
    return null;
  }
}
