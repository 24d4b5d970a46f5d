/*
 * AspectJ around closure whose run casts its first argument to ImageStoreBackupCompletion, hands
 * it to that class's static replyAndNext, and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupCompletionClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageStoreBackupCompletion.replyAndNext((ImageStoreBackupCompletion)args[0]);
        return null;
    }

    public ImageStoreBackupCompletionClosure1(Object[] state) {
        super(state);
    }
}
