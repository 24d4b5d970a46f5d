/*
 * Lets the AsyncBackup around advice invoke the chain's done handler body; run passes the stored
 * data map, state index 1, on.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVmInstanceBase$14$5$AjcClosure1 extends AroundClosure {
  public MevocoVmInstanceBase$14$5$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    MevocoVmInstanceBase$14$5.handle_aroundBody0((MevocoVmInstanceBase$14$5)args[0], (Map)state[1]);
    return null;
  }
}
