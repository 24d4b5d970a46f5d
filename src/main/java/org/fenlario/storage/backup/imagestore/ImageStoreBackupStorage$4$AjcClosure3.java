/*
 * Lets an around advice run the success body of ImageStoreBackupStorage$4. The callback comes from
 * slot 0 of the passed array and the download response from stored state slot 1; run always
 * returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$4$AjcClosure3 extends AroundClosure {
   public ImageStoreBackupStorage$4$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ImageStoreBackupStorage$4.success_aroundBody2((ImageStoreBackupStorage$4)os[0], (ImageStoreBackupStorageCommands.DownloadImgResponse)state[1]);
      return null;
   }
}
