/*
 * Lets AsyncBackupAspect's around advice reach fail_aroundBody6; run casts args[0] to the
 * completion and state[1] to the ErrorCode, then returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostManagerImpl$31$AjcClosure7 extends AroundClosure {
   public MevocoHostManagerImpl$31$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$31.fail_aroundBody6((MevocoHostManagerImpl$31)args[0], (ErrorCode)state[1]);
      return null;
   }
}
