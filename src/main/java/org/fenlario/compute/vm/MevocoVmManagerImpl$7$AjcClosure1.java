/*
 * Closure that lets the AsyncBackup around advice run the done-handler body of
 * MevocoVmManagerImpl$7, casting slot 1 of its stored state to the flow data map.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("ALL")
public class MevocoVmManagerImpl$7$AjcClosure1 extends AroundClosure {
  public MevocoVmManagerImpl$7$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmManagerImpl$7.handle_aroundBody0((MevocoVmManagerImpl$7) args[0], (Map) state[1]);
    return null;
  }
}
