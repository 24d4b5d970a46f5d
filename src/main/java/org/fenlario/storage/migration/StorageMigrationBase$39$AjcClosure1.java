/*
 * Around-advice closure for StorageMigrationBase$39.run. It calls run_aroundBody0 with the
 * receiver from the run argument and the SyncTaskChain from state index 1.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

//$FF: synthetic class
public class StorageMigrationBase$39$AjcClosure1 extends AroundClosure {
   public StorageMigrationBase$39$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      StorageMigrationBase$39.run_aroundBody0((StorageMigrationBase$39)os[0], (SyncTaskChain)state[1]);
      return null;
   }
}
