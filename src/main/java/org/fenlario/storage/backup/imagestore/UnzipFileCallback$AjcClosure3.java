/*
 * AspectJ around closure for UnzipFileCallback.success: run takes the callback from its args[0]
 * and the UnzipFileResponse from captured state[1], then runs success_aroundBody2.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class UnzipFileCallback$AjcClosure3 extends AroundClosure {
    public UnzipFileCallback$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        UnzipFileCallback.success_aroundBody2((UnzipFileCallback) args[0],
                (ImageStoreBackupStorageCommands.UnzipFileResponse) state[1]);
        return null;
    }
}
