/*
 * Around-advice closure that calls MevocoHostManagerImpl$42.fail_aroundBody6, taking the instance
 * from run's arguments and the error code from state index 1.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostManagerImpl$42$AjcClosure7 extends AroundClosure {
   public MevocoHostManagerImpl$42$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$42.fail_aroundBody6((MevocoHostManagerImpl$42)args[0], (ErrorCode)state[1]);
      return null;
   }
}
