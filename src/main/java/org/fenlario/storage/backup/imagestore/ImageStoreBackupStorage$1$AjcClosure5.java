/*
 * Around-closure whose run proceeds into the real failure body, passing the completion from the
 * arguments and the error code from captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$1$AjcClosure5 extends AroundClosure {
  public ImageStoreBackupStorage$1$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImageStoreBackupStorage$1.fail_aroundBody4((ImageStoreBackupStorage$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
