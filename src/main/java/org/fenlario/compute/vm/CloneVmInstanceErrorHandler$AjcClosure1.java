/*
 * Closure that the AsyncBackup around advice calls to run CloneVmInstanceErrorHandler's handle
 * body. It passes the handler, the error code and the flow data map.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CloneVmInstanceErrorHandler$AjcClosure1 extends AroundClosure {
  public CloneVmInstanceErrorHandler$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Slot order must match CloneVmInstanceErrorHandler.handle: handler in slot 0, error in slot
    // 1, data in slot 2.
    CloneVmInstanceErrorHandler.handle_aroundBody0((CloneVmInstanceErrorHandler)args[0], (ErrorCode)state[1], (Map)state[2]);
    return null;
  }
}
