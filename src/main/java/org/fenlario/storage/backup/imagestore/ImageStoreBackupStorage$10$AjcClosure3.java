/*
 * Around-closure whose run proceeds into the middle download-success layer, taking the completion
 * from arguments and the result from captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$10$AjcClosure3 extends AroundClosure {
  public ImageStoreBackupStorage$10$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImageStoreBackupStorage$10.success_aroundBody2((ImageStoreBackupStorage$10)args[0], (ImageStoreBackupStorage.DownloadResult)state[1]);
    return null;
  }
}
