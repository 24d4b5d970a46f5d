/*
 * Around-closure whose run proceeds into the middle success layer, which routes the call through
 * the single-call aspect before the real body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$1$AjcClosure3 extends AroundClosure {
  public ImageStoreBackupStorage$1$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImageStoreBackupStorage$1.success_aroundBody2((ImageStoreBackupStorage$1)args[0]);
    return null;
  }
}
