/*
 * Around-advice closure for StorageMigrationBase$39.run. It calls run_aroundBody2 with the
 * receiver from element 0 of the run argument and the SyncTaskChain from state index 1, and it
 * returns null.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

//$FF: synthetic class
public class StorageMigrationBase$39$AjcClosure3 extends AroundClosure {
   public StorageMigrationBase$39$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      StorageMigrationBase$39.run_aroundBody2((StorageMigrationBase$39)os[0], (SyncTaskChain)state[1]);
      return null;
   }
}
