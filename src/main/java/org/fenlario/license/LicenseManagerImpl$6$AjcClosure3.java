/*
 * The async-backup advice proceeds through this closure. Its run passes the task, plus the
 * SyncTaskChain held at captured state index 1, to run_aroundBody2, the log-safe layer.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class LicenseManagerImpl$6$AjcClosure3 extends AroundClosure {
   public LicenseManagerImpl$6$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      LicenseManagerImpl$6.run_aroundBody2((LicenseManagerImpl$6)os[0], (SyncTaskChain)state[1]);
      return null;
   }
}
