/*
 * Around-closure whose run proceeds into the real download-success body, taking the completion
 * from arguments and the result from captured state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$10$AjcClosure1 extends AroundClosure {
  public ImageStoreBackupStorage$10$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImageStoreBackupStorage$10.success_aroundBody0((ImageStoreBackupStorage$10)args[0], (ImageStoreBackupStorage.DownloadResult)state[1]);
    return null;
  }
}
