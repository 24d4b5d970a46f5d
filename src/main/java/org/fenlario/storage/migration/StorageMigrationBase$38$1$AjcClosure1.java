/*
 * Innermost around-advice closure for StorageMigrationBase$38$1.done. run calls done_aroundBody0,
 * which advances the chain, using element 0 of the run argument as receiver.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

//$FF: synthetic class
public class StorageMigrationBase$38$1$AjcClosure1 extends AroundClosure {
   public StorageMigrationBase$38$1$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      StorageMigrationBase$38$1.done_aroundBody0((StorageMigrationBase$38$1)os[0]);
      return null;
   }
}
