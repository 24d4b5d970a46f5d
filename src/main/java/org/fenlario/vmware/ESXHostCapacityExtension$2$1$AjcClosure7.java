/*
 * Around-closure that runs fail_aroundBody6 with the completion from args[0] and the ErrorCode
 * from state[1], wrapping the trigger failure in CompletionSingleCallAspect advice.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHostCapacityExtension$2$1$AjcClosure7 extends AroundClosure {
   public ESXHostCapacityExtension$2$1$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ESXHostCapacityExtension$2$1.fail_aroundBody6((ESXHostCapacityExtension$2$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
