/*
 * AroundClosure whose run calls success_aroundBody0, taking the target from the passed args[0] and
 * the inventory from the closure's own state[1], and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class ImageStoreBackupStorageManagerImpl$19$AjcClosure1 extends AroundClosure {
  public ImageStoreBackupStorageManagerImpl$19$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    ImageStoreBackupStorageManagerImpl$19.success_aroundBody0((ImageStoreBackupStorageManagerImpl$19)args[0], (ImageInventory)state[1]);
    return null;
  }
}
