/*
 * Closure that the AsyncBackup around advice calls to run SyncQosDoneCompletion's done body. It
 * passes the completion and the ErrorCodeList from the packed arguments.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SyncQosDoneCompletion$AjcClosure1 extends AroundClosure {
  public SyncQosDoneCompletion$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Slot order must match SyncQosDoneCompletion.done: the completion in slot 0 and the error
    // list in slot 1.
    SyncQosDoneCompletion.done_aroundBody0((SyncQosDoneCompletion)args[0], (ErrorCodeList)state[1]);
    return null;
  }
}
