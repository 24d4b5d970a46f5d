/*
 * Outer closure of the success path, which success gives to the async-backup advice. run calls
 * success_aroundBody2 with args[0] and the inventory in state[1], and that method wraps the body
 * in the single-call advice.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class ImageStoreBackupStorageManagerImpl$17$1$AjcClosure3 extends AroundClosure {

    public ImageStoreBackupStorageManagerImpl$17$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl$17$1.success_aroundBody2(
                (ImageStoreBackupStorageManagerImpl$17$1) args[0], (ImageInventory) state[1]);
        return null;
    }
}
