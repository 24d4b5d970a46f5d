/*
 * Adapts a second success body for around advice: run takes the target from args[0] and the
 * CloneVmInstanceResults from state[1], then calls success_aroundBody2.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.CloneVmInstanceResults;

public class MevocoManagerImpl$52$AjcClosure3 extends AroundClosure {
   public MevocoManagerImpl$52$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoManagerImpl$52.success_aroundBody2((MevocoManagerImpl$52)args[0], (CloneVmInstanceResults)state[1]);
      return null;
   }
}
