/*
 * Closure the async-backup aspect runs to reach the success body of the cancel-download callback,
 * taking the callback from the call arguments and the cancel response from state slot 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.CancelDownloadFileRsp;

public class ImageStoreBackupStorage$71$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$71$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupStorage$71.success_aroundBody2((ImageStoreBackupStorage$71) args[0], (CancelDownloadFileRsp) state[1]);
        // The body returns nothing, so the closure yields null.
        return null;
    }
}
