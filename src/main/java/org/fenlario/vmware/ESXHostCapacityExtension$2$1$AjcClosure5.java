/*
 * Around-closure that runs fail_aroundBody4, failing the flow trigger, with the completion from
 * args[0] and the ErrorCode read from captured state[1].
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHostCapacityExtension$2$1$AjcClosure5 extends AroundClosure {
   public ESXHostCapacityExtension$2$1$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ESXHostCapacityExtension$2$1.fail_aroundBody4((ESXHostCapacityExtension$2$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
