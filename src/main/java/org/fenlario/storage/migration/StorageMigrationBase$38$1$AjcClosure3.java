/*
 * Outer around-advice closure for StorageMigrationBase$38$1.done. run calls done_aroundBody2,
 * which adds the CompletionSingleCallAspect layer before the chain is advanced.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

//$FF: synthetic class
public class StorageMigrationBase$38$1$AjcClosure3 extends AroundClosure {
   public StorageMigrationBase$38$1$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      StorageMigrationBase$38$1.done_aroundBody2((StorageMigrationBase$38$1)os[0]);
      return null;
   }
}
