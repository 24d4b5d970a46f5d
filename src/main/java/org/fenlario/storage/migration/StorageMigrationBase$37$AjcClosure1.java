/*
 * Around-advice closure for StorageMigrationBase$37.Finally. run calls Finally_aroundBody0 with
 * the receiver taken from element 0 of the run argument.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

//$FF: synthetic class
public class StorageMigrationBase$37$AjcClosure1 extends AroundClosure {
   public StorageMigrationBase$37$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      StorageMigrationBase$37.Finally_aroundBody0((StorageMigrationBase$37)os[0]);
      return null;
   }
}
