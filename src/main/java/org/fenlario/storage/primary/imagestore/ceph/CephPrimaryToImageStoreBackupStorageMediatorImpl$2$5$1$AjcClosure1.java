/*
 * The async backup aspect runs this closure to reach the delete-nbd callback body. It takes the
 * callback from the argument array and the reply from captured state, and returns null.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$2$5$1$AjcClosure1 extends AroundClosure {
   public CephPrimaryToImageStoreBackupStorageMediatorImpl$2$5$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CephPrimaryToImageStoreBackupStorageMediatorImpl$2$5$1.run_aroundBody0((CephPrimaryToImageStoreBackupStorageMediatorImpl$2$5$1)args[0], (MessageReply)state[1]);
      return null;
   }
}
