/*
 * Closure used by the AsyncBackup around advice to run the error-handler body of
 * MevocoVmManagerImpl$8, casting stored state slot 1 to the ErrorCode and slot 2 to the flow data
 * map.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

@SuppressWarnings("ALL")
public class MevocoVmManagerImpl$8$AjcClosure1 extends AroundClosure {
  public MevocoVmManagerImpl$8$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmManagerImpl$8.handle_aroundBody0((MevocoVmManagerImpl$8) args[0], (ErrorCode) state[1], (Map) state[2]);
    return null;
  }
}
