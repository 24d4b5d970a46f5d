/*
 * Innermost closure of the success path, handed to the single-call advice. run passes the
 * completion from args[0] and the inventory from state[1] to success_aroundBody0, which reports
 * success and advances the chain.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class ImageStoreBackupStorageManagerImpl$17$1$AjcClosure1 extends AroundClosure {

    public ImageStoreBackupStorageManagerImpl$17$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorageManagerImpl$17$1.success_aroundBody0(
                (ImageStoreBackupStorageManagerImpl$17$1) args[0], (ImageInventory) state[1]);
        return null;
    }
}
