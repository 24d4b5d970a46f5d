/*
 * Bridges around advice to the download body that takes a message plus a completion, reading four
 * state slots: target, message, completion, join point.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.DownloadImageMsg;

public class ImageStoreBackupStorage$AjcClosure45 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure45(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Because run returns null, any download result has to reach the caller through the
        // completion in state[2].
        ImageStoreBackupStorage.doDownload_aroundBody44((ImageStoreBackupStorage) state[0], (DownloadImageMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
