/*
 * Around-advice closure for StorageMigrationBase$35.handle. When the advice proceeds, run calls
 * handle_aroundBody0 with the receiver from element 0 of the run argument and the data map from
 * state index 1.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

//$FF: synthetic class
public class StorageMigrationBase$35$AjcClosure1 extends AroundClosure {
   public StorageMigrationBase$35$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      StorageMigrationBase$35.handle_aroundBody0((StorageMigrationBase$35)os[0], (Map)state[1]);
      return null;
   }
}
