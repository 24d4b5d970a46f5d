/*
 * Closure the async-backup aspect runs to reach the success body of the upgrade package callback,
 * taking the callback from the call arguments and the response from state slot 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$70$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$70$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage$70.success_aroundBody2((ImageStoreBackupStorage$70) args[0], (ImageStoreBackupStorageCommands.SoftwareUpgradePackageResponse) state[1]);
        // The body returns nothing, so the closure yields null.
        return null;
    }
}
