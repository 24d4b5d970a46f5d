/*
 * Closure for the async-backup around advice on run. It takes the task from args[0] and the chain
 * from captured state[1], then calls run_aroundBody2 to add the log-safe layer.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class NormalLicenseAuthorizedNode$13$AjcClosure3 extends AroundClosure {
   public NormalLicenseAuthorizedNode$13$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      NormalLicenseAuthorizedNode$13.run_aroundBody2((NormalLicenseAuthorizedNode$13)args[0], (SyncTaskChain)state[1]);
      return null;
   }
}
