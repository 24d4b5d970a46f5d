/*
 * Around-closure whose run proceeds into the outer completion's real success body, taking the
 * completion instance from the first argument.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$1$AjcClosure1 extends AroundClosure {
  public ImageStoreBackupStorage$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImageStoreBackupStorage$1.success_aroundBody0((ImageStoreBackupStorage$1)args[0]);
    return null;
  }
}
