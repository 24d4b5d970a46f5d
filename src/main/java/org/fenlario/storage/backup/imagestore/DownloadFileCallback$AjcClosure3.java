/*
 * AspectJ around closure for DownloadFileCallback.success: run takes the callback from its args[0]
 * and the DownloadFileResponse from captured state[1], then runs success_aroundBody2.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class DownloadFileCallback$AjcClosure3 extends AroundClosure {
    public DownloadFileCallback$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DownloadFileCallback.success_aroundBody2((DownloadFileCallback) args[0],
                (ImageStoreBackupStorageCommands.DownloadFileResponse) state[1]);
        return null;
    }
}
