/*
 * Lets CompletionSingleCallAspect's around advice reach success_aroundBody0: run takes the
 * completion from args[0] and the AddHostsFromFileResult from state[1], and always returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.AddHostsFromFileResult;

public class MevocoHostManagerImpl$31$AjcClosure1 extends AroundClosure {
   public MevocoHostManagerImpl$31$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$31.success_aroundBody0((MevocoHostManagerImpl$31)args[0], (AddHostsFromFileResult)state[1]);
      return null;
   }
}
