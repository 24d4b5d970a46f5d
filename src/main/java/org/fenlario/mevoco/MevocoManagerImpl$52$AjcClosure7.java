/*
 * Adapts a second failure body for around advice: run takes the target from args[0] and the
 * ErrorCode from state[1], then calls fail_aroundBody6.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoManagerImpl$52$AjcClosure7 extends AroundClosure {
   public MevocoManagerImpl$52$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoManagerImpl$52.fail_aroundBody6((MevocoManagerImpl$52)args[0], (ErrorCode)state[1]);
      return null;
   }
}
