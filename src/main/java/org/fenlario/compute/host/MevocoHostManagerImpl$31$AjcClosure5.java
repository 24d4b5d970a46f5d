/*
 * Lets CompletionSingleCallAspect's around advice reach fail_aroundBody4, which sets the error on
 * the event and publishes it; run reads the completion from args[0] and the ErrorCode from
 * state[1].
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostManagerImpl$31$AjcClosure5 extends AroundClosure {
   public MevocoHostManagerImpl$31$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$31.fail_aroundBody4((MevocoHostManagerImpl$31)args[0], (ErrorCode)state[1]);
      return null;
   }
}
