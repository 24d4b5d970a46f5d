/*
 * Innermost closure of the fail path. It takes the completion from proceed argument 0 and the
 * ErrorCode from stored state slot 1, then calls fail_aroundBody4, which reaches trigger.fail.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VMwareHelper$2$1$AjcClosure5 extends AroundClosure {

   public VMwareHelper$2$1$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VMwareHelper$2$1.fail_aroundBody4((VMwareHelper$2$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
