/*
 * Lets an around advice run the run body of ImageStoreBackupStorage$7. The callback comes from
 * slot 0 of the passed array and the MessageReply from stored state slot 1; run always returns
 * null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ImageStoreBackupStorage$7$AjcClosure1 extends AroundClosure {
   public ImageStoreBackupStorage$7$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ImageStoreBackupStorage$7.run_aroundBody0((ImageStoreBackupStorage$7)os[0], (MessageReply)state[1]);
      return null;
   }
}
