/*
 * Around-closure whose run proceeds into the middle failure layer, passing the completion from the
 * arguments and the error code from captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$1$AjcClosure7 extends AroundClosure {
  public ImageStoreBackupStorage$1$AjcClosure7(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImageStoreBackupStorage$1.fail_aroundBody6((ImageStoreBackupStorage$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
