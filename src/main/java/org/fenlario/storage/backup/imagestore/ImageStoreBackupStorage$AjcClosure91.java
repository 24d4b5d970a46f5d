/*
 * Lets around advice proceed into the import body, which takes the import message and a completion
 * with no error path besides the target and join point.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public class ImageStoreBackupStorage$AjcClosure91 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure91(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // With null returned, the import's end can only be signalled through the completion in
        // state[2].
        ImageStoreBackupStorage.doImport_aroundBody90((ImageStoreBackupStorage) state[0], (ImportImageMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
