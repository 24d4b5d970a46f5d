/*
 * Closure that the AsyncBackup around advice calls to run the done body of
 * MevocoVmInstanceBase$13$4$2, passing that instance and an ErrorCodeList.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVmInstanceBase$13$4$2$AjcClosure1 extends AroundClosure {
  public MevocoVmInstanceBase$13$4$2$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // The instance is read from args slot 0 and the error list from state slot 1. The caller's
    // packed array must use this order.
    MevocoVmInstanceBase$13$4$2.done_aroundBody0((MevocoVmInstanceBase$13$4$2)args[0], (ErrorCodeList)state[1]);
    return null;
  }
}
