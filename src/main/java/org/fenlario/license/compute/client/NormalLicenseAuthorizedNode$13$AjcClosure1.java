/*
 * Closure for the log-safe around advice. Run casts args[0] to NormalLicenseAuthorizedNode$13,
 * reads the SyncTaskChain from captured state[1], and calls run_aroundBody0, the innermost task
 * body.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class NormalLicenseAuthorizedNode$13$AjcClosure1 extends AroundClosure {
   public NormalLicenseAuthorizedNode$13$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      NormalLicenseAuthorizedNode$13.run_aroundBody0((NormalLicenseAuthorizedNode$13)args[0], (SyncTaskChain)state[1]);
      return null;
   }
}
