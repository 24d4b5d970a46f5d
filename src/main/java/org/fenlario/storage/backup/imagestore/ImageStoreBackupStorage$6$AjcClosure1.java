/*
 * Lets an around advice run the fail body of ImageStoreBackupStorage$6. The callback comes from
 * slot 0 of the passed array and the error code from stored state slot 1; run always returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$6$AjcClosure1 extends AroundClosure {
   public ImageStoreBackupStorage$6$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ImageStoreBackupStorage$6.fail_aroundBody0((ImageStoreBackupStorage$6)os[0], (ErrorCode)state[1]);
      return null;
   }
}
