/*
 * Around-closure whose run proceeds into the real download-failure body, taking the completion
 * from arguments and the error from captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$10$AjcClosure5 extends AroundClosure {
  public ImageStoreBackupStorage$10$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImageStoreBackupStorage$10.fail_aroundBody4((ImageStoreBackupStorage$10)args[0], (ErrorCode)state[1]);
    return null;
  }
}
