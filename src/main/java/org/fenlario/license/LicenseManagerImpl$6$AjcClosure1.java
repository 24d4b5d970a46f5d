/*
 * This is the innermost closure for the update task. Its run calls run_aroundBody0 with the task
 * from the run arguments and the SyncTaskChain from captured state index 1.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class LicenseManagerImpl$6$AjcClosure1 extends AroundClosure {
   public LicenseManagerImpl$6$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      LicenseManagerImpl$6.run_aroundBody0((LicenseManagerImpl$6)os[0], (SyncTaskChain)state[1]);
      return null;
   }
}
