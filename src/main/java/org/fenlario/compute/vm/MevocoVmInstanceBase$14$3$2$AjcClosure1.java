/*
 * Wraps the body of the volume loop's done callback so the AsyncBackup around advice can invoke
 * it; run passes the stored error list, state index 1, to done_aroundBody0.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVmInstanceBase$14$3$2$AjcClosure1 extends AroundClosure {
  public MevocoVmInstanceBase$14$3$2$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmInstanceBase$14$3$2.done_aroundBody0((MevocoVmInstanceBase$14$3$2) args[0], (ErrorCodeList) state[1]);
    return null;
  }
}
