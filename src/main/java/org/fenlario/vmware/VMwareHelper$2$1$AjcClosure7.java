/*
 * Closure handed to AsyncBackupAspect's fail advice. Proceeding runs fail_aroundBody6 with the
 * completion from proceed argument 0 and the ErrorCode kept in state slot 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VMwareHelper$2$1$AjcClosure7 extends AroundClosure {

   public VMwareHelper$2$1$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VMwareHelper$2$1.fail_aroundBody6((VMwareHelper$2$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
