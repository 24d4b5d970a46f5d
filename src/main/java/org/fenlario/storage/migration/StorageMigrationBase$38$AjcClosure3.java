/*
 * Outer around-advice closure for StorageMigrationBase$38.run. It calls run_aroundBody2, which
 * adds the LogSafeAspect layer, with the receiver from the run argument and the chain from state
 * index 1.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

//$FF: synthetic class
public class StorageMigrationBase$38$AjcClosure3 extends AroundClosure {
   public StorageMigrationBase$38$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      StorageMigrationBase$38.run_aroundBody2((StorageMigrationBase$38)os[0], (SyncTaskChain)state[1]);
      return null;
   }
}
