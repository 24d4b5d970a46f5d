/*
 * AspectJ around closure for DeleteFilesCallback.success: run takes the callback from its args[0]
 * and the DeleteFilesResponse from captured state[1], then runs success_aroundBody2.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteFilesCallback$AjcClosure3 extends AroundClosure {
    public DeleteFilesCallback$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DeleteFilesCallback.success_aroundBody2((DeleteFilesCallback) args[0],
                (ImageStoreBackupStorageCommands.DeleteFilesResponse) state[1]);
        return null;
    }
}
