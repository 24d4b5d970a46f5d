/*
 * Lets around advice proceed into the handler body for the download-credential request, with
 * target, request and join point unpacked from the state array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$AjcClosure79 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure79(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The request type lives in this package; proceed gets null back.
        ImageStoreBackupStorage.handle_aroundBody78((ImageStoreBackupStorage) state[0], (GetImageStoreBackupStorageDownloadCredentialMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
