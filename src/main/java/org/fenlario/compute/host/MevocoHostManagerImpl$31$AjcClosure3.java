/*
 * Lets AsyncBackupAspect's around advice reach success_aroundBody2, the inner step of the success
 * path; run casts args[0] to the completion and state[1] to the result, then returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.AddHostsFromFileResult;

public class MevocoHostManagerImpl$31$AjcClosure3 extends AroundClosure {
   public MevocoHostManagerImpl$31$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$31.success_aroundBody2((MevocoHostManagerImpl$31)args[0], (AddHostsFromFileResult)state[1]);
      return null;
   }
}
