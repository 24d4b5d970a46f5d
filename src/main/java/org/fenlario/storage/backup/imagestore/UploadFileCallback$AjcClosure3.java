/*
 * AspectJ around closure for UploadFileCallback.success: run takes the callback from its args[0]
 * and the UploadFileResponse from captured state[1], then runs success_aroundBody2.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class UploadFileCallback$AjcClosure3 extends AroundClosure {
    public UploadFileCallback$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        UploadFileCallback.success_aroundBody2((UploadFileCallback) args[0],
                (ImageStoreBackupStorageCommands.UploadFileResponse) state[1]);
        return null;
    }
}
