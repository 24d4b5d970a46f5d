/*
 * Lets an around advice run the success body of ImageStoreBackupStorage$6. The callback comes from
 * slot 0 of the passed array and the delete response from stored state slot 1; run always returns
 * null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$6$AjcClosure3 extends AroundClosure {
   public ImageStoreBackupStorage$6$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ImageStoreBackupStorage$6.success_aroundBody2((ImageStoreBackupStorage$6)os[0], (ImageStoreBackupStorageCommands.DelExpImageResponse)state[1]);
      return null;
   }
}
