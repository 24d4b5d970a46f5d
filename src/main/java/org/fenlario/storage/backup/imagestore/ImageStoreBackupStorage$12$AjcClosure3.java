/*
 * Around-closure whose run proceeds into the real delete success body, taking the callback from
 * arguments and the response from captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$12$AjcClosure3 extends AroundClosure {
  public ImageStoreBackupStorage$12$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImageStoreBackupStorage$12.success_aroundBody2((ImageStoreBackupStorage$12)args[0], (ImageStoreBackupStorageCommands.DeleteResponse)state[1]);
    return null;
  }
}
