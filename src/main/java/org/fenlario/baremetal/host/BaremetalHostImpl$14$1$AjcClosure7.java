/*
 * Continues a failed completion inside AsyncBackupAspect's fail advice by passing the completion
 * and the stored error code on to fail_aroundBody6.
 */
package org.fenlario.baremetal.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BaremetalHostImpl$14$1$AjcClosure7 extends AroundClosure
{
  public BaremetalHostImpl$14$1$AjcClosure7(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;

    // The completion is taken from the args given to run, while the error code is read from index
    // 1 of the state array supplied at construction.
    BaremetalHostImpl$14$1.fail_aroundBody6((BaremetalHostImpl$14$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
