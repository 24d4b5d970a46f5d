/*
 * Around-advice closure that resumes the import callback's success body when the async-backup
 * advice proceeds.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$55$AjcClosure3 extends AroundClosure {
    public ImageStoreBackupStorage$55$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from the proceed arguments and the response from index 1 of the
        // captured state, which is where success stored it.
        ImageStoreBackupStorage$55.success_aroundBody2((ImageStoreBackupStorage$55) args[0], (ImageStoreBackupStorageCommands.ImportImageResponse) state[1]);
        return null;
    }
}
