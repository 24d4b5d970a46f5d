/*
 * Inner around-advice closure for StorageMigrationBase$38.run. run calls run_aroundBody0, the
 * rollback body, with the receiver from the run argument and the chain from state index 1.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

//$FF: synthetic class
public class StorageMigrationBase$38$AjcClosure1 extends AroundClosure {
   public StorageMigrationBase$38$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      StorageMigrationBase$38.run_aroundBody0((StorageMigrationBase$38)os[0], (SyncTaskChain)state[1]);
      return null;
   }
}
