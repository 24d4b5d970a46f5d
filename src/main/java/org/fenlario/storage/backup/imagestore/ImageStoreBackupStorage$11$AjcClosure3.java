/*
 * Around-closure whose run proceeds into the real size-query success body, taking the callback
 * from arguments and the response from captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$11$AjcClosure3 extends AroundClosure {
  public ImageStoreBackupStorage$11$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImageStoreBackupStorage$11.success_aroundBody2((ImageStoreBackupStorage$11)args[0], (ImageStoreBackupStorageCommands.ImageInfoResponse)state[1]);
    return null;
  }
}
