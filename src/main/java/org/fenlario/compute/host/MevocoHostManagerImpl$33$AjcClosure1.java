/*
 * Lets AsyncBackupAspect's around advice reach done_aroundBody0, casting args[0] to the done
 * completion and state[1] to the ErrorCodeList, and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoHostManagerImpl$33$AjcClosure1 extends AroundClosure {
   public MevocoHostManagerImpl$33$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$33.done_aroundBody0((MevocoHostManagerImpl$33)args[0], (ErrorCodeList)state[1]);
      return null;
   }
}
