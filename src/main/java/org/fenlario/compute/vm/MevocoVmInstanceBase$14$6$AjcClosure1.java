/*
 * Lets the AsyncBackup around advice invoke the chain's error handler body; run passes the stored
 * error code and data map, state indexes 1 and 2, to handle_aroundBody0.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVmInstanceBase$14$6$AjcClosure1 extends AroundClosure {
  public MevocoVmInstanceBase$14$6$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmInstanceBase$14$6.handle_aroundBody0((MevocoVmInstanceBase$14$6)args[0], (ErrorCode)state[1], (Map)state[2]);
    return null;
  }
}
