/*
 * Adapts the loop-done completion for around advice: run takes the completion from args[0] and the
 * error list from state[1], then calls done_aroundBody0.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoManagerImpl$51$4$2$AjcClosure1 extends AroundClosure {
   public MevocoManagerImpl$51$4$2$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoManagerImpl$51$4$2.done_aroundBody0((MevocoManagerImpl$51$4$2)args[0], (ErrorCodeList)state[1]);
      return null;
   }
}
