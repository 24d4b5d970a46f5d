/*
 * AroundClosure whose run calls fail_aroundBody4, taking the target from the passed args[0] and
 * the error code from the closure's state[1], and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorageManagerImpl$19$AjcClosure5 extends AroundClosure {
  public ImageStoreBackupStorageManagerImpl$19$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImageStoreBackupStorageManagerImpl$19.fail_aroundBody4((ImageStoreBackupStorageManagerImpl$19)args[0], (ErrorCode)state[1]);
    return null;
  }
}
