/*
 * AspectJ around-advice closure for a done callback. run casts args[0] to
 * MevocoVmInstanceBase$13$15$2$2 and state[1] to an ErrorCodeList, calls done_aroundBody0, and
 * returns null.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVmInstanceBase$13$15$2$2$AjcClosure1 extends AroundClosure {

   public MevocoVmInstanceBase$13$15$2$2$AjcClosure1(Object[] args){
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = ((Object[])this.state);
      MevocoVmInstanceBase$13$15$2$2.done_aroundBody0((MevocoVmInstanceBase$13$15$2$2) args[0], (ErrorCodeList)state[1]);
      return null;
   }
}
