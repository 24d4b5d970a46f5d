/*
 * Around-advice closure for StorageMigrationBase$36.handle. run calls handle_aroundBody0 with the
 * receiver from the run argument, plus the error code and data map from state indices 1 and 2.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

//$FF: synthetic class
public class StorageMigrationBase$36$AjcClosure1 extends AroundClosure {
   public StorageMigrationBase$36$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      StorageMigrationBase$36.handle_aroundBody0((StorageMigrationBase$36)os[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}
