/*
 * Around-closure whose run proceeds into the real size-query failure body, taking the callback
 * from arguments and the error from captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$11$AjcClosure1 extends AroundClosure {
  public ImageStoreBackupStorage$11$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImageStoreBackupStorage$11.fail_aroundBody0((ImageStoreBackupStorage$11)args[0], (ErrorCode)state[1]);
    return null;
  }
}
